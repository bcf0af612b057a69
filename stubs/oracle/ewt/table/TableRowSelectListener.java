// Stand-in for the UI toolkit's table row select listener: told when a spread table row is
// selected or deselected, by the user or by code.
package oracle.ewt.table;

import java.util.EventListener;

public interface TableRowSelectListener extends EventListener
{
    void rowSelecting(TableEvent event);

    void rowSelected(TableEvent event);

    void rowDeselecting(TableEvent event);

    void rowDeselected(TableEvent event);
}
