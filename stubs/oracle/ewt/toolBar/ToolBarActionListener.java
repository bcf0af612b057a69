// Stand-in for the UI toolkit's tool bar listener: told when a tool bar button is pressed.
package oracle.ewt.toolBar;

import java.util.EventListener;

public interface ToolBarActionListener extends EventListener
{
    void toolBarItemActionPerformed(ToolBarEvent event);
}
