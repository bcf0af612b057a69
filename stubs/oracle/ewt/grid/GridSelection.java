// Stand-in for the UI toolkit's grid selection: selects at most one row of the grid it is set on,
// by code or by the user's clicks.
package oracle.ewt.grid;

import javax.swing.ListSelectionModel;

public class GridSelection
{
    private Grid _grid;

    // Called by Grid.setGridSelection.
    void attach(Grid grid)
    {
        _grid = grid;
        grid.setSelectionMode(getSelectionMode());
    }

    int getSelectionMode()
    {
        return ListSelectionModel.SINGLE_SELECTION;
    }

    // Selected rows, ascending.
    public int[] getSelectedRows()
    {
        return _grid == null ? new int[0] : _grid.getSelectedRows();
    }

    // Rows that do not exist are ignored. In single selection a newly selected row replaces the
    // old one.
    public void setRowSelected(int row, boolean selected)
    {
        if (_grid == null || row < 0 || row >= _grid.getRowCount())
        {
            return;
        }
        if (selected)
        {
            _grid.addRowSelectionInterval(row, row);
        }
        else
        {
            _grid.removeRowSelectionInterval(row, row);
        }
    }
}
