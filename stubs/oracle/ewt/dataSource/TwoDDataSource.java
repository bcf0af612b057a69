// Stand-in for the UI toolkit's two-dimensional data source: cells read by column then row, and a
// Swing table model, so a table shows each change as soon as it is made.
package oracle.ewt.dataSource;

import javax.swing.table.AbstractTableModel;

public abstract class TwoDDataSource extends AbstractTableModel
{
    public abstract Object getData(int column, int row);

    // The Swing table asks by row then column.
    public Object getValueAt(int row, int column)
    {
        return getData(column, row);
    }
}
