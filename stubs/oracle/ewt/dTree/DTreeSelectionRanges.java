// Stand-in for the UI toolkit's selection ranges: the items of a selection (here at most one),
// as carried by a DTreeSelectionEvent.
package oracle.ewt.dTree;

public class DTreeSelectionRanges
{
    private final DTreeSimpleChild _item;

    DTreeSelectionRanges(DTreeSimpleChild item)
    {
        _item = item;
    }

    // Null when the selection is empty.
    public DTreeSimpleChild getFirstItem()
    {
        return _item;
    }
}
