// Stand-in for the UI toolkit's tab panel page: stands for one page of a TabPanel, as returned by
// addPage and compared against getSelectedPage.
package oracle.ewt.tabPanel;

public class TabPanelPage
{
    TabPanelPage()
    {
    }
}
