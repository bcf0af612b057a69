package oracle.de.ui.runinformation;

import java.util.EventListener;

/**
* Listener interface for double click events on the Spread Table.
* Implemented by classes which are interested
* in handling Double click events.
*/

public interface DblClkEventListener  extends EventListener {
  /**
   * Called once per registered listener for each unconsumed double click on a grid cell.
   */
  public void gridDoubleClicked(DblClkEventObject dcl);
}
