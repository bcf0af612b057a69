// Stand-in for the UI toolkit's lightweight component (the real toolkit is not available):
// a Swing panel that other stand-in widgets and the program's own components build on.
package oracle.ewt.lwAWT;

import javax.swing.JPanel;

public class LWComponent extends JPanel
{
    public LWComponent()
    {
        super(null);
    }
}
