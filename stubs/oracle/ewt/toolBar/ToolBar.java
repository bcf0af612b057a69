// Stand-in for the UI toolkit's tool bar: a fixed horizontal Swing tool bar whose buttons, when
// pressed, are reported to the tool bar's listeners as ToolBarEvents.
package oracle.ewt.toolBar;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JToolBar;

import oracle.ewt.event.ListenerManager;

public class ToolBar extends JToolBar
{
    private final ListenerManager _listeners = new ListenerManager();

    public ToolBar()
    {
        super(JToolBar.HORIZONTAL);
        setFloatable(false);
    }

    public void addItem(Component item)
    {
        add(item);
        if (item instanceof ToolBarButton)
        {
            ToolBarButton button = (ToolBarButton)item;
            button.addActionListener(e -> _fireItemAction(button));
        }
    }

    public void addToolBarActionListener(ToolBarActionListener listener)
    {
        _listeners.addListener(listener);
    }

    private void _fireItemAction(ToolBarButton button)
    {
        ToolBarEvent event = new ToolBarEvent(this, button);
        Enumeration listeners = _listeners.getListeners();
        while (listeners.hasMoreElements())
            ((ToolBarActionListener)listeners.nextElement()).toolBarItemActionPerformed(event);
    }
}
