// Stand-in for the UI toolkit's lightweight text field: a one-line Swing text field.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextField;

public class LWTextField extends JTextField
{
    public LWTextField(int columns)
    {
        super(columns);
    }
}
