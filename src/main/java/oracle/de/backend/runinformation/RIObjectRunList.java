/*
 * Keeps the list of profiler runs read from PLSQL_PROFILER_RUNS, with poppulate first adding a
 * summary entry, and saves a run's name and comment back into the same RUN_COMMENT column. Name
 * and comment share that column: its first RUN_NAME_SIZE characters hold the name and the rest
 * holds the comment, a layout that poppulate splits and saveRun builds. Lookups and removals work
 * by position or by run id, and run-id lookups match the first run with that id.
 */
package oracle.de.backend.runinformation;

import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;

public class RIObjectRunList {

    Vector _RIRunsList;
    OracleConnection _ConObject;
    /**
     * Set by setRunName and not cleared by saveRun.
     */
    boolean _Modified;
    OraclePreparedStatement _stmt;
    private final int RUN_NAME_SIZE = 32;

    RIObjectRunList() {
        _RIRunsList = new Vector(0, 1);
        _ConObject=null;
    }

    RIObjectRunList (OracleConnection ConObject) {
        _ConObject = ConObject;
        _RIRunsList = new Vector(0, 1);
    }

    protected void finalize() throws SQLException {
    }

    public void setConObject(OracleConnection ConObject) {
        _ConObject = ConObject;
    }

    public OracleConnection getConObject() {
        return _ConObject;
    }

    /**
     * An unknown runId makes getRunByRunId return null, so the call throws NullPointerException
     * before the flag is set.
     */
    public void setRunName(int runId, String RunName) {
        getRunByRunId(runId).setRunName(RunName);
        _Modified = true;
    }

    /**
     * Appends to the list without clearing it, so each call adds another summary entry and another
     * copy of every run.
     */
    public boolean poppulate() {
    OracleResultSet _rset;
    String _RunCmt, _RunName;

        if (_ConObject == null)
          return false;

        // The summary entry, with total time -1, is added before the query runs, so it stays in
        // the list even when the query fails.
        addRun(new RIObjectRun(RIDataSource.RISUMMARYRUNID, "", "Summarize All Runs", "",-1L));

        if(_ConObject==null) {
            System.out.println("Cannot continue without Database connection.");
            return false;
        }

        try {

            _stmt = (OraclePreparedStatement)_ConObject.prepareStatement(
                "Select to_char(RUN_DATE, 'DD-MM-YYYY HH24:MI:SS') as RUN_DATE,  RUN_COMMENT, RUNID, RUN_TOTAL_TIME  from PLSQL_PROFILER_RUNS"
                );
            _rset = (OracleResultSet)_stmt.executeQuery();

            while (_rset.next()) {
               String _RunDate = _rset.getString("RUN_DATE");
			  String s = _rset.getString("RUN_COMMENT");
			    // the first RUN_NAME_SIZE characters of the comment hold the run name
			    if (s != null) {
                        	s = s.trim();
                        	// Text shorter than RUN_NAME_SIZE is used as both name and comment.
                        	// For example, a stored 'Nightly' followed only by padding trims to
                        	// 'Nightly', which becomes both. 'Nightly' padded to 32 characters and
                        	// then 'batch' splits into name 'Nightly' and comment 'batch'.
                        	if (s.length() < RUN_NAME_SIZE) {
                            	_RunName = s;
                            	_RunCmt = s;
                        	} else {
                            	_RunName = s.substring(0, RUN_NAME_SIZE).trim();
                            	_RunCmt = s.substring(RUN_NAME_SIZE).trim();
                        	}
                    	} else {
                        	_RunCmt = "No Comments";
                        	_RunName = "No Names";
                    	}
			 

                addRun(new RIObjectRun(_rset.getInt("RUNID"), _RunCmt, _RunName, _RunDate,
                    _rset.getLong("RUN_TOTAL_TIME")));
            }

            _rset.close();
            _stmt.close();
            return true;
        }

        //Catch any Database errors
        catch (SQLException e) {
            System.out.println("SQLException thrown:   " + e.getMessage());
            return false;
        }
        finally {
            try { if (_stmt != null) _stmt.close(); } catch (SQLException e) { }
        }

    }


  public boolean addRun(RIObjectRun RIRun) {
    _RIRunsList.addElement(RIRun);
    return true;
  }


  public RIObjectRun getFirstRun() {
    return (RIObjectRun)_RIRunsList.firstElement();
  }

  public RIObjectRun getRun(int index) {
    return (RIObjectRun)_RIRunsList.elementAt(index);
  }
  
  public RIObjectRun removeRun(int index) {
    RIObjectRun RIRunObject = getRun(index);
    _RIRunsList.removeElementAt(index);
    return RIRunObject;
  }

  public boolean removeRun(RIObjectRun RIRunObject) {
    return _RIRunsList.removeElement(RIRunObject);
  }

  public int getRunsCount() {
    return _RIRunsList.size();
  }

   /**
    * Removes only the first run with a matching id and reports whether one was found.
    */
   public boolean removeRunByRunId(int RunId) {
    for (int i=0;i<getRunsCount();i++) {
      if (getRun(i).getRunId() == RunId) {
        removeRun(i);
        return true;
      }
    }
    return false;
  }

  public RIObjectRun getRunByRunId(int RunId) {
    for (int i=0;i<getRunsCount();i++) {
      if (getRun(i).getRunId() == RunId)
        return getRun(i);
    }
  return null;
  }
  
  public boolean isModified() {
	return _Modified;  
  }

  public boolean deleteRun (int runId)
  {
    return removeRunByRunId(runId);
 }
 
 /**
  * Writes the name padded or cut to RUN_NAME_SIZE, followed by the comment, into RUN_COMMENT,
  * which is the layout poppulate splits. A null name returns false, and an unknown runId throws.
  * The modified flag is cleared only after the update succeeds.
  */
 public boolean saveRun(int runId, String name, String comment) {
	 
  OraclePreparedStatement  _stmt = null;
  RIObjectRun _RIRunTmp;
	
     if (name == null)
	     return false;

    _RIRunTmp = getRunByRunId (runId);

    // a longer name is cut, so the comment still starts at RUN_NAME_SIZE
    if (name.length() > RUN_NAME_SIZE)
       name = name.substring(0, RUN_NAME_SIZE);
    _RIRunTmp.setRunComment(comment);
    // The in-memory run is changed before the update, so after an SQLException it keeps the new
    // name and comment while the database row does not.
    _RIRunTmp.setRunName(name);

    // pad the name so the comment starts at RUN_NAME_SIZE
    for (int i = name.length(); i < RUN_NAME_SIZE; i++)
       name =  name + " ";
	         try {
             _stmt = (OraclePreparedStatement)_ConObject.prepareStatement("update PLSQL_PROFILER_RUNS set RUN_COMMENT = ? where RUNID = ?");
             // With the padding, a name of 'Nightly' is written as 'Nightly' plus 25 spaces and
             // then the comment, so poppulate reads the name back from the first 32 characters.
             _stmt.setString(1, name + comment);
             _stmt.setInt(2, runId);
             _stmt.executeUpdate();
             _stmt.close();
	
	     _RIRunTmp.setModified(false);
         return true;
    }

 catch (SQLException e) {

     System.out.println("SQLException thrown:   " + e.getMessage());
     return false;
 }
 finally {
     try { if (_stmt != null) _stmt.close(); } catch (SQLException e) { }
 }
}

}
