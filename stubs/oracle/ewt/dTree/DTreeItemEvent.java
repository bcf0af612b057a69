// Stand-in for the UI toolkit's tree item event: names the item whose label is being edited.
package oracle.ewt.dTree;

import java.util.EventObject;

public class DTreeItemEvent extends EventObject
{
    private final DTreeSimpleChild _item;

    DTreeItemEvent(DTree source, DTreeSimpleChild item)
    {
        super(source);
        _item = item;
    }

    public DTreeSimpleChild getItem()
    {
        return _item;
    }
}
