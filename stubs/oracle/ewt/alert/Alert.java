// Stand-in for the UI toolkit's alert: a modal message dialog, centred on the screen, with an OK
// button or Yes and No buttons; runAlert waits for the answer.
package oracle.ewt.alert;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class Alert
{
    private final String _message;
    private final int _buttons;
    private String _title = "";

    // buttons: 3 gives Yes and No, any other value one OK button. The message type does not
    // change how the alert looks. Line breaks ("\n") in the message are shown.
    public Alert(String message, int messageType, int buttons)
    {
        _message = message;
        _buttons = buttons;
    }

    public void setTitle(String title)
    {
        _title = title;
    }

    // Shows the alert and waits until it is answered. Returns 1 for OK or Yes, 2 for No and 0
    // when the alert is closed without an answer.
    public int runAlert()
    {
        JOptionPane pane = new JOptionPane(_message, JOptionPane.PLAIN_MESSAGE,
            _buttons == 3 ? JOptionPane.YES_NO_OPTION : JOptionPane.DEFAULT_OPTION);
        JDialog dialog = pane.createDialog(null, _title);
        dialog.setVisible(true);
        dialog.dispose();
        Object answer = pane.getValue();
        if (!(answer instanceof Integer))
            return 0;
        int value = ((Integer)answer).intValue();
        if (value == JOptionPane.YES_OPTION)
            return 1;
        return value == JOptionPane.NO_OPTION ? 2 : 0;
    }
}
