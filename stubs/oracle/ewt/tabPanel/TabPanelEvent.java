// Stand-in for the UI toolkit's tab panel event: says that the selected page of a TabPanel is
// changing or has changed.
package oracle.ewt.tabPanel;

import java.util.EventObject;

public class TabPanelEvent extends EventObject
{
    TabPanelEvent(TabPanel source)
    {
        super(source);
    }
}
