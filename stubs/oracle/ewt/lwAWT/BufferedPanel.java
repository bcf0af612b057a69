// Stand-in for the UI toolkit's double-buffered panel: a Swing panel.
package oracle.ewt.lwAWT;

import javax.swing.JPanel;

public class BufferedPanel extends JPanel
{
}
