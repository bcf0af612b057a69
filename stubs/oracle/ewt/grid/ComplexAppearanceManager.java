// Stand-in for the UI toolkit's complex appearance manager: per-column and per-row appearances of
// a grid; a column's justification aligns that column, a row's background colours that row.
package oracle.ewt.grid;

import java.util.HashMap;

import oracle.ewt.graphics.Appearance;

public class ComplexAppearanceManager
{
    private final HashMap<Integer, Appearance> _columns = new HashMap<>();
    private final HashMap<Integer, Appearance> _rows = new HashMap<>();
    private Grid _grid;

    // A copy of the column's appearance (a new one if none is set) for the caller to change and
    // set back.
    public Appearance getColumnAppearance(int column)
    {
        return copyOf(_columns.get(column));
    }

    public void setColumnAppearance(int column, Appearance appearance)
    {
        _columns.put(column, new Appearance(appearance));
        repaintGrid();
    }

    // Row numbers are data-source rows.
    public Appearance getRowAppearance(int row)
    {
        return copyOf(_rows.get(row));
    }

    public void setRowAppearance(int row, Appearance appearance)
    {
        _rows.put(row, new Appearance(appearance));
        repaintGrid();
    }

    // Called by Grid.setAppearanceManager.
    void attach(Grid grid)
    {
        _grid = grid;
    }

    // The stored appearances, or null, for drawing.
    Appearance findColumnAppearance(int column)
    {
        return _columns.get(column);
    }

    Appearance findRowAppearance(int row)
    {
        return _rows.get(row);
    }

    private static Appearance copyOf(Appearance appearance)
    {
        return appearance == null ? new Appearance() : new Appearance(appearance);
    }

    private void repaintGrid()
    {
        if (_grid != null)
        {
            _grid.repaint();
        }
    }
}
