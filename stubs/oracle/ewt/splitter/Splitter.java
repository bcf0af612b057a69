// Stand-in for the UI toolkit's splitter: two panes one above the other or side by side, split by
// a draggable divider at a given share of the size. A hidden pane gives all the space, divider
// included, to the other; when it is shown again the share is applied anew.
package oracle.ewt.splitter;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

public class Splitter extends JSplitPane
{
    private final int _dividerSize;
    private double _ratio = 0.5;
    private boolean _ratioPending = true;

    // vertical true: first above second; false: first left of second.
    public Splitter(Component first, Component second, boolean vertical)
    {
        super(vertical ? VERTICAL_SPLIT : HORIZONTAL_SPLIT, true, first, second);
        setBorder(null);
        setResizeWeight(_ratio);
        _dividerSize = getDividerSize();
        ComponentAdapter paneWatcher = new ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                _ratioPending = true;
                revalidate();
                repaint();
            }

            public void componentHidden(ComponentEvent e)
            {
                revalidate();
                repaint();
            }
        };
        first.addComponentListener(paneWatcher);
        second.addComponentListener(paneWatcher);
    }

    // Share of the size (0 to 1) given to the first pane; window resizes keep it.
    public void setSizeRatio(double ratio)
    {
        _ratio = ratio;
        _ratioPending = true;
        setResizeWeight(ratio);
        revalidate();
    }

    // The divider shows only with both panes; the share can be applied only once the splitter has
    // a size and both panes show.
    public void doLayout()
    {
        boolean bothShown = getLeftComponent().isVisible() && getRightComponent().isVisible();
        if (getDividerSize() != (bothShown ? _dividerSize : 0))
            setDividerSize(bothShown ? _dividerSize : 0);
        int size = (getOrientation() == VERTICAL_SPLIT) ? getHeight() : getWidth();
        size -= getDividerSize();
        if (_ratioPending && size > 0 && bothShown)
        {
            _ratioPending = false;
            setDividerLocation((int)(size * _ratio));
        }
        super.doLayout();
    }
}
