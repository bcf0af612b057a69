// Stand-in for the UI toolkit's tree selection event: the selection before and after a change.
package oracle.ewt.dTree;

import java.util.EventObject;

public class DTreeSelectionEvent extends EventObject
{
    private final DTreeSelectionRanges _old;
    private final DTreeSelectionRanges _new;

    DTreeSelectionEvent(DTree source, DTreeSimpleChild oldItem, DTreeSimpleChild newItem)
    {
        super(source);
        _old = new DTreeSelectionRanges(oldItem);
        _new = new DTreeSelectionRanges(newItem);
    }

    public DTreeSelectionRanges getOldSelectionRanges()
    {
        return _old;
    }

    public DTreeSelectionRanges getNewSelectionRanges()
    {
        return _new;
    }
}
