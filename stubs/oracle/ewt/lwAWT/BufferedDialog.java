// Stand-in for the UI toolkit's double-buffered dialog: a Swing dialog, modal when asked.
package oracle.ewt.lwAWT;

import java.awt.Frame;

import javax.swing.JDialog;

public class BufferedDialog extends JDialog
{
    public BufferedDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
    }
}
