// Stand-in for the UI toolkit's lightweight label: a Swing label showing text or an image.
package oracle.ewt.lwAWT;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LWLabel extends JLabel
{
    public LWLabel()
    {
    }

    public LWLabel(String text)
    {
        super(text);
    }

    // A null image removes the picture.
    public void setImage(Image image)
    {
        setIcon(image == null ? null : new ImageIcon(image));
    }
}
