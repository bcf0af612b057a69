// Stand-in for the UI toolkit's double-buffered frame: a Swing frame (which is an AWT Frame, so
// menu bars and icons work as on any Frame).
package oracle.ewt.lwAWT;

import javax.swing.JFrame;

public class BufferedFrame extends JFrame
{
    public BufferedFrame()
    {
    }

    public BufferedFrame(String title)
    {
        super(title);
    }
}
