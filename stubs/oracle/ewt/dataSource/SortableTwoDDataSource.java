// Stand-in for the UI toolkit's sortable data source: an array data source whose rows can be
// reordered by the values of one column, each column compared by its own comparator.
package oracle.ewt.dataSource;

import java.util.Comparator;
import java.util.HashMap;

public class SortableTwoDDataSource extends ArrayTwoDDataSource
{
    // Columns without a comparator: nulls first, then natural order, else by text.
    private static final Comparator<Object> _NATURAL_ORDER =
        Comparator.nullsFirst(SortableTwoDDataSource::compareNatural);

    private final HashMap<Integer, Comparator<Object>> _comparators = new HashMap<>();

    public SortableTwoDDataSource(int columns, int rows)
    {
        super(columns, rows);
    }

    public void setColumnComparator(int column, Comparator<Object> comparator)
    {
        _comparators.put(column, comparator);
    }

    // Moves whole rows, hidden columns included, so that column is in ascending order, or in
    // descending order when descending is true. Rows with equal values keep their order.
    public void sort(int column, boolean descending)
    {
        Comparator<Object> values = _comparators.getOrDefault(column, _NATURAL_ORDER);
        Comparator<Object[]> order = (a, b) -> values.compare(a[column], b[column]);
        sortRows(descending ? order.reversed() : order);
    }

    @SuppressWarnings("unchecked")
    private static int compareNatural(Object a, Object b)
    {
        if (a instanceof Comparable && a.getClass() == b.getClass())
        {
            return ((Comparable<Object>)a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
