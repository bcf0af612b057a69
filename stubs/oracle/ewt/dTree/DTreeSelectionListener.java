// Stand-in for the UI toolkit's tree selection listener: told just before and just after the
// selected item of a DTree changes.
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeSelectionListener extends EventListener
{
    void dTreeSelectionChanging(DTreeSelectionEvent event);

    void dTreeSelectionChanged(DTreeSelectionEvent event);
}
