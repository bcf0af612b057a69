// Stand-in for the UI toolkit's push button: a lightweight component holding a Swing button; it
// fires ActionEvents whose source is this component and can be its window's default (Enter) button.
package oracle.ewt.button;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

public class PushButton extends LWComponent
{
    private final JButton _button;
    private final ListenerManager _listeners = new ListenerManager();
    private String _actionCommand;
    private boolean _default;

    public PushButton(String label)
    {
        setLayout(new BorderLayout());
        _button = new JButton(label);
        _button.addActionListener(e -> _fireAction(e));
        add(_button, BorderLayout.CENTER);
    }

    public String getLabel()
    {
        return _button.getText();
    }

    // The command is passed on as set; it stays null when none was set.
    public void setActionCommand(String command)
    {
        _actionCommand = command;
    }

    public void addActionListener(ActionListener listener)
    {
        _listeners.addListener(listener);
    }

    // A default button is pressed by Enter anywhere in its window. It takes effect once the
    // button is inside a window.
    public void setDefault(boolean isDefault)
    {
        _default = isDefault;
        _applyDefault();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _button.setEnabled(enabled);
    }

    public void addNotify()
    {
        super.addNotify();
        _applyDefault();
    }

    private void _applyDefault()
    {
        JRootPane root = SwingUtilities.getRootPane(this);
        if (root == null)
            return;
        if (_default)
            root.setDefaultButton(_button);
        else if (root.getDefaultButton() == _button)
            root.setDefaultButton(null);
    }

    private void _fireAction(ActionEvent e)
    {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _actionCommand,
                                            e.getWhen(), e.getModifiers());
        Enumeration listeners = _listeners.getListeners();
        while (listeners.hasMoreElements())
            ((ActionListener)listeners.nextElement()).actionPerformed(event);
    }
}
