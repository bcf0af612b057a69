// Stand-in for the UI toolkit's multiple grid selection: a grid selection that allows several
// rows at once.
package oracle.ewt.grid;

import javax.swing.ListSelectionModel;

public class MultipleSelection extends GridSelection
{
    int getSelectionMode()
    {
        return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    }
}
