// Stand-in for the UI toolkit's number field: a text field that refuses typing that would not
// make a number (unsigned and whole when so set) and reads back its value as a Number.
package oracle.ewt.lwAWT.lwText;

import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class NumberTextField extends LWTextField
{
    private boolean _decimal = true;
    private boolean _signed = true;

    public NumberTextField(int columns)
    {
        super(columns);
        ((AbstractDocument)getDocument()).setDocumentFilter(new NumberFilter());
    }

    // false: no decimal point is accepted.
    public void setDecimal(boolean decimal)
    {
        _decimal = decimal;
    }

    // false: no minus sign is accepted.
    public void setSigned(boolean signed)
    {
        _signed = signed;
    }

    // A Long for a whole number, a Double for one with a decimal point; null when the field is
    // empty or holds no complete number (e.g. "-" alone, or one too large for a Long).
    public Number getNumber()
    {
        String text = getText().trim();
        try
        {
            if (text.indexOf('.') >= 0)
                return Double.valueOf(text);
            return text.length() == 0 ? null : Long.valueOf(text);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    private boolean _accepts(String text)
    {
        String pattern = (_signed ? "-?" : "") + (_decimal ? "\\d*\\.?\\d*" : "\\d*");
        return text.matches(pattern);
    }

    private class NumberFilter extends DocumentFilter
    {
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
            throws BadLocationException
        {
            replace(fb, offset, 0, text, attr);
        }

        public void replace(FilterBypass fb, int offset, int length, String text,
                            AttributeSet attr)
            throws BadLocationException
        {
            String old = fb.getDocument().getText(0, fb.getDocument().getLength());
            String now = old.substring(0, offset) + (text == null ? "" : text)
                         + old.substring(offset + length);
            if (_accepts(now))
                fb.replace(offset, length, text, attr);
            else
                UIManager.getLookAndFeel().provideErrorFeedback(NumberTextField.this);
        }
    }
}
