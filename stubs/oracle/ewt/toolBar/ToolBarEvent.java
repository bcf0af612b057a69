// Stand-in for the UI toolkit's tool bar event: says which button of a tool bar was pressed.
package oracle.ewt.toolBar;

import java.util.EventObject;

public class ToolBarEvent extends EventObject
{
    private final ToolBarButton _item;

    public ToolBarEvent(ToolBar source, ToolBarButton item)
    {
        super(source);
        _item = item;
    }

    public ToolBarButton getItem()
    {
        return _item;
    }
}
