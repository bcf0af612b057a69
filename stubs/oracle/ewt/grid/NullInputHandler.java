// Stand-in for the UI toolkit's null input handler: a cell input handler that ignores every
// click.
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

public final class NullInputHandler implements CellInputHandler
{
    private static final NullInputHandler _INSTANCE = new NullInputHandler();

    private NullInputHandler()
    {
    }

    public static CellInputHandler getCellInputHandler()
    {
        return _INSTANCE;
    }

    public void mouseClicked(MouseEvent event, Grid grid, int column, int row)
    {
    }
}
