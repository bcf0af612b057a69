// Stand-in for the UI toolkit's lightweight checkbox: holds a Swing check box, or a radio button
// when it is in a group, and fires ItemEvents with itself as source. Choosing a box in a group
// fires DESELECTED for the box it unchecks, then SELECTED for itself.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import oracle.ewt.event.ListenerManager;

public class LWCheckbox extends LWComponent implements ItemSelectable
{
    private final JToggleButton _box;
    private final ListenerManager _listeners = new ListenerManager();

    public LWCheckbox(String label, boolean state)
    {
        this(label, state, null);
    }

    public LWCheckbox(String label, boolean state, LWCheckboxGroup group)
    {
        setLayout(new BorderLayout());
        _box = group == null ? new JCheckBox(label, state) : new JRadioButton(label, state);
        if (group != null)
            group.add(_box);
        _box.addItemListener(e -> _fireItem(e.getStateChange()));
        add(_box, BorderLayout.CENTER);
    }

    public boolean getState()
    {
        return _box.isSelected();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _box.setEnabled(enabled);
    }

    public void addItemListener(ItemListener listener)
    {
        _listeners.addListener(listener);
    }

    public void removeItemListener(ItemListener listener)
    {
        _listeners.removeListener(listener);
    }

    // The label when checked, else null.
    public Object[] getSelectedObjects()
    {
        return getState() ? new Object[] { _box.getText() } : null;
    }

    private void _fireItem(int stateChange)
    {
        ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, _box.getText(),
                                        stateChange);
        Enumeration listeners = _listeners.getListeners();
        while (listeners.hasMoreElements())
            ((ItemListener)listeners.nextElement()).itemStateChanged(event);
    }
}
