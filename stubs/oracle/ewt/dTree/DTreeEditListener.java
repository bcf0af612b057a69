// Stand-in for the UI toolkit's tree edit listener: told when editing of an item label starts
// (DTree.cancelEdit called here stops it), is committed, or is cancelled.
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeEditListener extends EventListener
{
    void dTreeItemEditing(DTreeItemEvent event);

    void dTreeItemEdited(DTreeItemEvent event);

    void dTreeItemEditCancelled(DTreeItemEvent event);
}
