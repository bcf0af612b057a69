// Stand-in for the UI toolkit's proxy input handler: a base for cell input handlers that add
// their own reaction to clicks and hand the rest on to the handler they proxy.
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

public class ProxyInputHandler implements CellInputHandler
{
    private final CellInputHandler _proxied;

    public ProxyInputHandler(CellInputHandler proxied)
    {
        _proxied = proxied;
    }

    // Selecting the clicked row is done by the grid's Swing table itself; the click is handed on.
    public void mouseClicked(MouseEvent event, Grid grid, int column, int row)
    {
        _proxied.mouseClicked(event, grid, column, row);
    }
}
