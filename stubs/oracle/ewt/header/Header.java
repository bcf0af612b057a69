// Stand-in for the UI toolkit's table header: the settings of a spread table's column or row
// header (item input handler, appearance); the table draws the header from them.
package oracle.ewt.header;

import java.awt.Component;

import oracle.ewt.graphics.Appearance;

public class Header
{
    private final Component _view;
    private HeaderItemInputHandler _itemInputHandler;
    private Appearance _appearance = new Appearance();

    // view is the component that draws the header, repainted when its appearance changes.
    public Header(Component view)
    {
        _view = view;
    }

    public void setItemInputHandler(HeaderItemInputHandler handler)
    {
        _itemInputHandler = handler;
    }

    // null when none is set.
    public HeaderItemInputHandler getItemInputHandler()
    {
        return _itemInputHandler;
    }

    // The stand-in headers do not select items, so there is nothing to keep.
    public void setHeaderSelection(MultipleItemSelection selection)
    {
    }

    // A copy for the caller to change and set back; its justification aligns the header's items.
    public Appearance getAppearance()
    {
        return new Appearance(_appearance);
    }

    public void setAppearance(Appearance appearance)
    {
        _appearance = new Appearance(appearance);
        _view.repaint();
    }
}
