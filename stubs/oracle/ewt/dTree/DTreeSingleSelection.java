// Stand-in for the UI toolkit's single selection of a tree: holds at most one item; once given to
// a DTree, selecting another item updates the tree and fires its selection events.
package oracle.ewt.dTree;

public class DTreeSingleSelection
{
    DTree _tree;
    DTreeSimpleChild _item;

    // Selecting the item already selected does nothing; null empties the selection.
    public void selectItem(DTreeSimpleChild item)
    {
        if (item == _item)
            return;
        if (_tree == null)
            _item = item;
        else
            _tree._changeSelection(item);
    }
}
