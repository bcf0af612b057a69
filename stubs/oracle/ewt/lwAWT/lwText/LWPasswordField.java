// Stand-in for the UI toolkit's password field: a one-line Swing field that masks what is typed.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JPasswordField;

public class LWPasswordField extends JPasswordField
{
    public LWPasswordField(int columns)
    {
        super(columns);
    }

    // The typed password as plain text.
    public String getText()
    {
        return new String(getPassword());
    }
}
