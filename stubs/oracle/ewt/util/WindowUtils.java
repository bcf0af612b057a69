// Stand-in for the UI toolkit's window helpers: centring windows and finding a component's frame.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

public class WindowUtils
{
    // Centres the window on the screen, using its current size.
    public static void centerWindow(Window window)
    {
        window.setLocationRelativeTo(null);
    }

    // Centres the window over parent when parent is showing, otherwise on the screen.
    public static void centerWindow(Window window, Window parent)
    {
        window.setLocationRelativeTo(parent != null && parent.isShowing() ? parent : null);
    }

    // The frame the component is in (for a component in a dialog, the dialog's owner frame), or
    // null if there is none.
    public static Frame parentFrame(Component component)
    {
        for (Component c = component; c != null; c = c.getParent())
        {
            if (c instanceof Frame)
                return (Frame)c;
        }
        return null;
    }
}
