// Stand-in for the UI toolkit's lightweight text area: a multi-line Swing text area with scroll
// bars; it sends TextEvents (source: this component) when the user edits the text, not on setText.
package oracle.ewt.lwAWT.lwText;

import java.awt.BorderLayout;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

public class LWTextArea extends LWComponent
{
    private final JTextArea _area = new JTextArea();
    private final ListenerManager _listeners = new ListenerManager();
    private boolean _settingText;

    public LWTextArea()
    {
        setLayout(new BorderLayout());
        add(new JScrollPane(_area), BorderLayout.CENTER);
        _area.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                _fireTextChanged();
            }

            public void removeUpdate(DocumentEvent e)
            {
                _fireTextChanged();
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        });
    }

    public String getText()
    {
        return _area.getText();
    }

    public void setText(String text)
    {
        _settingText = true;
        try
        {
            _area.setText(text);
            _area.setCaretPosition(0);
        }
        finally
        {
            _settingText = false;
        }
    }

    // A listener added more than once is told once.
    public void addTextListener(TextListener listener)
    {
        _listeners.addListener(listener);
    }

    public void removeTextListener(TextListener listener)
    {
        _listeners.removeListener(listener);
    }

    private void _fireTextChanged()
    {
        if (_settingText)
            return;
        TextEvent event = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        Enumeration listeners = _listeners.getListeners();
        while (listeners.hasMoreElements())
            ((TextListener)listeners.nextElement()).textValueChanged(event);
    }
}
