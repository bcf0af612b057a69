// Stand-in for the UI toolkit's appearance: the horizontal justification and background colour
// that a table column, row or header is drawn with.
package oracle.ewt.graphics;

import java.awt.Color;

import javax.swing.SwingConstants;

public class Appearance
{
    // Justification values as the program passes them; 0 means not set (leading edge).
    private static final int _LEFT = 1;
    private static final int _RIGHT = 2;
    private static final int _CENTER = 3;

    private int _horizontalJustify;
    private Color _background;

    public Appearance()
    {
    }

    public Appearance(Appearance other)
    {
        _horizontalJustify = other._horizontalJustify;
        _background = other._background;
    }

    // 1 left, 2 right, 3 centre.
    public void setHorizontalJustify(int justify)
    {
        _horizontalJustify = justify;
    }

    // The justification as a Swing label alignment.
    public int getSwingAlignment()
    {
        switch (_horizontalJustify)
        {
            case _LEFT:
                return SwingConstants.LEFT;
            case _RIGHT:
                return SwingConstants.RIGHT;
            case _CENTER:
                return SwingConstants.CENTER;
            default:
                return SwingConstants.LEADING;
        }
    }

    // null (the default) leaves the usual background.
    public void setBackground(Color background)
    {
        _background = background;
    }

    public Color getBackground()
    {
        return _background;
    }
}
