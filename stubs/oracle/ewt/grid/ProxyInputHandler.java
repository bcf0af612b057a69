// Stand-in for the UI toolkit's proxy input handler: a base for cell input handlers that add
// their own reaction to clicks and leave the rest to the grid's normal click handling.
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

public class ProxyInputHandler implements CellInputHandler
{
    public ProxyInputHandler()
    {
    }

    // The normal click work is selecting the clicked row, which the grid's Swing table does by
    // itself, so nothing is left to do here.
    public void mouseClicked(MouseEvent event, Grid grid, int column, int row)
    {
    }
}
