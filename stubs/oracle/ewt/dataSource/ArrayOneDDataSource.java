// Stand-in for the UI toolkit's array-backed one-dimensional data source (header texts, line
// numbers): a list of items that is also a Swing list model, so its changes are announced.
package oracle.ewt.dataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractListModel;

public class ArrayOneDDataSource extends AbstractListModel<Object>
{
    private final ArrayList<Object> _items;

    public ArrayOneDDataSource(String[] items)
    {
        _items = new ArrayList<>(Arrays.asList(items));
    }

    // count empty (null) items.
    public ArrayOneDDataSource(int count)
    {
        _items = new ArrayList<>(Collections.nCopies(Math.max(count, 0), null));
    }

    public int getItemCount()
    {
        return _items.size();
    }

    public Object getData(int index)
    {
        return _items.get(index);
    }

    public void setData(int index, Object value)
    {
        _items.set(index, value);
        fireContentsChanged(this, index, index);
    }

    // Inserts count empty items before index; a count of 0 or less does nothing.
    public void addItems(int index, int count)
    {
        if (count <= 0)
        {
            return;
        }
        _items.addAll(index, Collections.nCopies(count, null));
        fireIntervalAdded(this, index, index + count - 1);
    }

    // Removes count items from index on; a count of 0 or less does nothing.
    public void removeItems(int index, int count)
    {
        if (count <= 0)
        {
            return;
        }
        _items.subList(index, index + count).clear();
        fireIntervalRemoved(this, index, index + count - 1);
    }

    // Swing list model view of the items.
    public int getSize()
    {
        return getItemCount();
    }

    public Object getElementAt(int index)
    {
        return getData(index);
    }
}
