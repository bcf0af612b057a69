package oracle.de.ui.runinformation;

import java.util.EventObject;

/**
 * <p>Title: DblClkEventObject</p>
 * <p>Description: Event class which contains the event object of a Double click</p>
 */

public class DblClkEventObject extends EventObject {

  public static final int DOUBLE_CLICKED    = 0;

  private int _column      = -1;
  private int _row         = -1;
  private int _eventId     = -1;

  /**
   * Package-private. The source is the DoubleClickHandler that saw the click, and row and column
   * are those it received.
   */
  DblClkEventObject(Object source, int row, int column, int eventId) {
    super(source);
    _row    = row;
    _column = column;
    _eventId = eventId;
  }

  public Object getDataSource(){ return getSource(); }

  public int getRow() { return _row; }
  public int getColumn() { return _column; }
  public int getEventID() { return _eventId; }
}
