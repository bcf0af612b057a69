package oracle.de.ui.runinformation;

import java.util.EventListener;

/**
 * <p>Title: Oracle DE PL/SQL Profiler</p>
 * <p>Description: Event listener interface for actions performed on the RIW component</p>
 */

public interface ProfileEventListener  extends EventListener {


  /**
   * Method that will get invoked at the time the RIWindow Selection is about to change
   * from the existing selection.
   * @param aProfEvtObj ProfileEventObject
   */
  public void runSelectionChanging(ProfileEventObject aProfEvtObj);


  /**
   * Method that will get invoked at the time the RIWindow Selection has changed
   * from the existing selection.
   * @param aProfEvtObj ProfileEventObject
   */
  public void runSelectionChanged(ProfileEventObject aProfEvtObj);

}
