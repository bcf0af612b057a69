package oracle.de.ui.runinformation;

import java.util.EventObject;

import oracle.de.backend.runinformation.RIDataSource;

/**
 * <p>Title: ProfileEventObject </p>
 * <p>Description: Profile event object class for storing information about the RI current
 * and old profile ids.</p>
 */
public class ProfileEventObject extends EventObject {

  public static final int RUN_SELECTION_CHANGED    = 0;
  public static final int RUN_SELECTION_CHANGING   = 1;
  public  int SUMMARY_RUN_ID;

  private int _oldRunId      = -1;
  private int _newRunId         = -1;
  private int _eventId     = -1;


  /**
   * The new run id comes before the old one in the argument list.
   */
  ProfileEventObject(Object aSource, int aNewRunId, int aOldRunId, int eventId) {
    super(aSource);
    _newRunId    = aNewRunId;
    _oldRunId = aOldRunId;
    _eventId = eventId;
  }

  public Object getDataSource(){ return getSource(); }

  public int getNewRunId() { return _newRunId; }
  public int getOldRunId() { return _oldRunId; }

  public int getEventID() { return _eventId; }

  /**
   * Custom method to check wether the input id
   * is for the summary graph dset.
   */
  public boolean isSummaryRunId(int newRunId){
     // Checks only the argument, never this event's own ids. Only 0 returns true.
     if(newRunId == RIDataSource.RISUMMARYRUNID) return true;
     else return false;
  }

}
