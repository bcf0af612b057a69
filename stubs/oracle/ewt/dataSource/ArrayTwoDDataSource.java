// Stand-in for the UI toolkit's array-backed two-dimensional data source: a fixed number of
// columns and a growing list of rows, each row an array of cells; every change is announced.
package oracle.ewt.dataSource;

import java.util.ArrayList;
import java.util.Comparator;

public class ArrayTwoDDataSource extends TwoDDataSource
{
    private final int _columnCount;
    private final ArrayList<Object[]> _rows = new ArrayList<>();

    // A negative row count gives no rows.
    public ArrayTwoDDataSource(int columns, int rows)
    {
        _columnCount = columns;
        for (int i = 0; i < rows; i++)
        {
            _rows.add(new Object[columns]);
        }
    }

    public int getColumnCount()
    {
        return _columnCount;
    }

    public int getRowCount()
    {
        return _rows.size();
    }

    public Object getData(int column, int row)
    {
        return _rows.get(row)[column];
    }

    public void setData(int column, int row, Object value)
    {
        _rows.get(row)[column] = value;
        fireTableCellUpdated(row, column);
    }

    // Inserts count empty rows before index; a count of 0 or less does nothing.
    public void addRows(int index, int count)
    {
        if (count <= 0)
        {
            return;
        }
        for (int i = 0; i < count; i++)
        {
            _rows.add(index, new Object[_columnCount]);
        }
        fireTableRowsInserted(index, index + count - 1);
    }

    // Removes count rows from index on; a count of 0 or less does nothing.
    public void removeRows(int index, int count)
    {
        if (count <= 0)
        {
            return;
        }
        _rows.subList(index, index + count).clear();
        fireTableRowsDeleted(index, index + count - 1);
    }

    // Puts the whole rows, every column included, in the given order (a stable sort).
    void sortRows(Comparator<Object[]> order)
    {
        _rows.sort(order);
        fireTableDataChanged();
    }
}
