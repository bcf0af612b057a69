// Stand-in for the UI toolkit's grid cell input handler: told of mouse clicks on grid cells, with
// the cell's data-source column and row.
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

public interface CellInputHandler
{
    void mouseClicked(MouseEvent event, Grid grid, int column, int row);
}
