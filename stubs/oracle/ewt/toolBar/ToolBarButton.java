// Stand-in for the UI toolkit's tool bar button: a Swing button showing an image, with an id and
// help text shown as its tool tip (and as its caption when it has no image).
package oracle.ewt.toolBar;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ToolBarButton extends JButton
{
    private final int _id;

    public ToolBarButton(int id, Image image)
    {
        _id = id;
        setFocusable(false);
        if (image != null)
        {
            ImageIcon icon = new ImageIcon(image);
            if (icon.getIconWidth() > 0 && icon.getIconHeight() > 0)
                setIcon(icon);
        }
    }

    public int getID()
    {
        return _id;
    }

    public void setHelpText(String text)
    {
        setToolTipText(text);
        if (getIcon() == null)
            setText(text);
    }

    // At least 24 by 24, so a button with neither image nor text can still be seen and clicked.
    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        return new Dimension(Math.max(size.width, 24), Math.max(size.height, 24));
    }

    // The tool bar's layout keeps a button no larger than this.
    public Dimension getMaximumSize()
    {
        return getPreferredSize();
    }
}
