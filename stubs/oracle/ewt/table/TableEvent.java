// Stand-in for the UI toolkit's table event: tells row select listeners which data-source row was
// selected or deselected.
package oracle.ewt.table;

import java.util.EventObject;

public class TableEvent extends EventObject
{
    private final int _row;

    public TableEvent(Object source, int row)
    {
        super(source);
        _row = row;
    }

    public int getRow()
    {
        return _row;
    }
}
