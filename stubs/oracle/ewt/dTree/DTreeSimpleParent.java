// Stand-in for the UI toolkit's simple tree parent: an ordered list of DTreeSimpleChild items;
// the DTree showing it is told when items are added or removed.
package oracle.ewt.dTree;

import java.util.ArrayList;
import java.util.List;

public class DTreeSimpleParent
{
    final List<DTreeSimpleChild> _items = new ArrayList<DTreeSimpleChild>();
    DTree _tree;

    public void addItem(DTreeSimpleChild item)
    {
        item._parent = this;
        _items.add(item);
        if (_tree != null)
            _tree._itemsChanged();
    }

    // Returns null for an index outside the list (e.g. -1, "the item before the first").
    public DTreeSimpleChild getItem(int index)
    {
        if (index < 0 || index >= _items.size())
            return null;
        return _items.get(index);
    }

    public void removeItems(int index, int count)
    {
        List<DTreeSimpleChild> range = _items.subList(index, index + count);
        List<DTreeSimpleChild> removed = new ArrayList<DTreeSimpleChild>(range);
        range.clear();
        for (DTreeSimpleChild item : removed)
            item._parent = null;
        if (_tree != null)
            _tree._itemsRemoved(removed);
    }

    int indexOf(DTreeSimpleChild item)
    {
        return _items.indexOf(item);
    }
}
