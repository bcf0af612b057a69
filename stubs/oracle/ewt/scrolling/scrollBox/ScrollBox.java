// Stand-in for the UI toolkit's scroll box: shows its content in a Swing scroll pane with scroll
// bars that appear as needed; the box is hidden and shown with its content.
package oracle.ewt.scrolling.scrollBox;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

public class ScrollBox extends JScrollPane
{
    private static final int _SCROLL_STEP = 16;

    // The two bar settings: callers pass only 0 (bar shown when needed), which is what this does.
    public ScrollBox(Component content, int horizontalBar, int verticalBar)
    {
        super(content);
        getHorizontalScrollBar().setUnitIncrement(_SCROLL_STEP);
        getVerticalScrollBar().setUnitIncrement(_SCROLL_STEP);

        // So that a splitter holding the box gives its space to the other pane while the content
        // is hidden.
        setVisible(content.isVisible());
        content.addComponentListener(new ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                setVisible(true);
            }

            public void componentHidden(ComponentEvent e)
            {
                setVisible(false);
            }
        });
    }
}
