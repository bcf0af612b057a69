// Stand-in for the UI toolkit's tab panel listener: told just before and just after another page
// of a TabPanel is selected.
package oracle.ewt.tabPanel;

import java.util.EventListener;

public interface TabPanelListener extends EventListener
{
    void tabPanelSelectionChanging(TabPanelEvent event);

    void tabPanelSelectionChanged(TabPanelEvent event);
}
