// Stand-in for the UI toolkit's checkbox group: at most one checkbox in the group is chosen, so
// its members act as radio buttons.
package oracle.ewt.lwAWT;

import javax.swing.ButtonGroup;

public class LWCheckboxGroup extends ButtonGroup
{
}
