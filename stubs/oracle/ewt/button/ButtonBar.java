// Stand-in for the UI toolkit's button bar: a panel that lays out the buttons added to it in a
// centred row.
package oracle.ewt.button;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWComponent;

public class ButtonBar extends LWComponent
{
    public ButtonBar()
    {
        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 2));
    }
}
