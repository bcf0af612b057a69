// Stand-in for the UI toolkit's image helpers: loads an image resource that lies next to a class.
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtils
{
    // name is relative to the class's package, e.g. "Images/chart.gif"; a "\" separator is taken
    // as "/". Returns the fully loaded image, or null when it is missing or cannot be read.
    public static Image getImageResource(Class owner, String name)
    {
        URL url = owner.getResource(name.replace('\\', '/'));
        if (url == null)
            return null;
        ImageIcon icon = new ImageIcon(url);
        return icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon.getImage() : null;
    }
}
