// Stand-in for the UI toolkit's tool bar separator: a gap between groups of tool bar buttons.
package oracle.ewt.toolBar;

import javax.swing.JToolBar;

public class ToolBarSeparator extends JToolBar.Separator
{
}
