// Stand-in for the UI toolkit's tab panel: a Swing tabbed pane of captioned pages; the first page
// added starts selected, and moving to another page tells the listeners before and after.
package oracle.ewt.tabPanel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTabbedPane;

import oracle.ewt.event.ListenerManager;

public class TabPanel extends JTabbedPane
{
    private final List<TabPanelPage> _pages = new ArrayList<TabPanelPage>();
    private final ListenerManager _listeners = new ListenerManager();

    public TabPanelPage addPage(String caption, Component content)
    {
        TabPanelPage page = new TabPanelPage();
        _pages.add(page);
        addTab(caption, content);
        return page;
    }

    // Null while there are no pages.
    public TabPanelPage getSelectedPage()
    {
        int index = getSelectedIndex();
        return (index < 0) ? null : _pages.get(index);
    }

    // A listener added more than once is told once.
    public void addTabPanelListener(TabPanelListener listener)
    {
        _listeners.addListener(listener);
    }

    // Every page change (mouse, keys or code) goes through here. Selecting the first page when
    // it is added is not a change and tells no one.
    public void setSelectedIndex(int index)
    {
        int old = getSelectedIndex();
        if (old < 0 || old == index)
        {
            super.setSelectedIndex(index);
            return;
        }
        TabPanelEvent event = new TabPanelEvent(this);
        _fire(event, false);
        super.setSelectedIndex(index);
        _fire(event, true);
    }

    private void _fire(TabPanelEvent event, boolean changed)
    {
        Enumeration listeners = _listeners.getListeners();
        while (listeners.hasMoreElements())
        {
            TabPanelListener listener = (TabPanelListener)listeners.nextElement();
            if (changed)
                listener.tabPanelSelectionChanged(event);
            else
                listener.tabPanelSelectionChanging(event);
        }
    }
}
