package oracle.de.backend.runinformation;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleStatement;

public class RIDataSource extends BaseDataSource
{
  public RIDataSource()
  {
      _runList = null;
      _resObject = null;
  }
  
  /**
   * Static, so every constructor taking respath replaces the resources seen by all instances. The
   * no-argument constructor clears them.
   */
  public static RIResource _resObject = null;
  RIObjectRunList _runList;
  String _ConObj;
  /**
   * Data sources not yet finalized. The shared connection is closed only with the last of them.
   */
  static int _liveCount = 0;
  { synchronized (RIDataSource.class) { _liveCount++; } }
  
  public static final int RISUMMARYRUNID = 0;
  /**
   * Minimum width of each exported column; see padSpaces.
   */
  public static final int EXPORT_COLUMN_SIZE = 21;
  
  public RIDataSource(final String respath)
  {
    _resObject = new RIResource(respath);
    _runList = null;
  }
  
  /**
   * A failed connection is only logged. _runList stays null until poppulate or getRunsList creates
   * it.
   */
  public RIDataSource(final String respath, String user, String pass, String connect)
  {
      _ConObj = null;
      _resObject = new RIResource(respath);
      try
      {
          ConnectDB(user,pass,connect);
      }
      catch ( SQLException e )
      {
          System.out.println("Failed to connect");
      }
  }
  
  public RIDataSource( String respath, String svchndl )
  {
      _ConObj = svchndl;
      _resObject = new RIResource( respath );
      try
      {
          // The run list is built here only when this call opened the connection. Otherwise it is
          // left to the lazy getters.
          if(  ConnectDB( _ConObj ) )
          {
              _runList = new RIObjectRunList( BaseDataSource.getConnection() );
          }
      }
      catch ( SQLException e )
      {
          System.out.println("Failed to connect");
      }
  }
  
  /**
   * Closes the shared static connection, which every other data source uses too, once no other
   * data source is left.
   */
  protected void finalize()
  {
    synchronized (RIDataSource.class) { if (--_liveCount > 0) return; }
    try
    {
        CloseDB();
        System.out.println("CloseDB in finalize of RIDataSource.");
    }
    catch (SQLException e)
    {
        System.out.println("Failed to CloseDB in finalize of RIDataSource.");
    }  
  }
  public RIResource getResObject()
  {
      return _resObject;
  }
  
  /**
   * Deletes data, then units, then the run row in one transaction, so a failure rolls back all
   * three. Auto-commit is on again once the delete is committed or rolled back. A null
   * connection also ends in the catch and returns false.
   */
  public boolean deleteRun(final int runid)
  {
      OracleConnection dbconn = BaseDataSource.getConnection();
      OracleStatement stmt = null;
      try
      {
          dbconn.setAutoCommit(false);
          String runstmt = "delete from PLSQL_PROFILER_DATA where RUNID = "+runid;
          stmt = (OracleStatement)dbconn.createStatement();
          stmt.execute(runstmt);
          stmt.close();
          
          String unistmt = "delete from PLSQL_PROFILER_UNITS where RUNID = "+runid;
          stmt = (OracleStatement)dbconn.createStatement();
          stmt.execute(unistmt);
          stmt.close();
          System.out.println("Successfully deleted the Units");
          
          String rstmt = "delete from PLSQL_PROFILER_RUNS where RUNID = "+runid;
          stmt = (OracleStatement)dbconn.createStatement();
          stmt.execute(rstmt);
          stmt.close();
          System.out.println("Successfully deleted the Runs");
          
          dbconn.commit();
          dbconn.setAutoCommit(true);
          System.out.println("Deletion committed");
      }
      catch (Exception e)
      {
          System.out.println(e.getMessage());
          try
          {
            dbconn.rollback();
            dbconn.setAutoCommit(true);
            if (stmt != null) stmt.close();
          }
          catch (Exception ee)
          {
              System.out.println(ee.getMessage());
          }
          return false;
      }
      
      // Once the database rows are gone, the result depends only on removing the run from the
      // in-memory list. Without a list there is nothing to remove.
      return _runList == null || _runList.deleteRun(runid);
  }
  
  public int poppulate()
  {
      if (_runList == null)
          _runList = new RIObjectRunList( BaseDataSource.getConnection());
      
      _runList.poppulate();
      return 0;
  }
  
  public RIObjectRunList getRunsList()
  {
      if (_runList == null)
          _runList = new RIObjectRunList( BaseDataSource.getConnection());
      
      return _runList;
  }
  
  public boolean saveRun(final int runid, final String runcmt, final String runedcmt)
  {
      return _runList.saveRun(runid, runcmt, runedcmt);
  }
  
  public boolean exportRunId(final String fname, final int runid)
  {
      try (FileWriter fwriter = new FileWriter(fname))
      {
          RIObjectRun objrun = _runList.getRunByRunId(runid);
          objrun.exportObjectRun(fwriter);
          fwriter.flush();
      }
      catch (IOException e)
      {
          System.out.println("Could not open a file");
          return false;
      }
      return true;
  }
  
  public boolean isRunModified(final int runid)
  {
      return _runList.getRunByRunId(runid).isModified();
  }
  
  /**
   * Right-pads to at least 21 characters, with at least one space so that a long value does not
   * run into the next column, and never truncates. "abc" gets 18 spaces, a 30-character string
   * gets one, and null becomes "null" followed by 21 spaces.
   */
  public static String padSpaces(final String str)
  {
      int i = 0;
      String padded = str;
      if (padded != null)
          i = padded.length();
      
      do
      {
          padded = padded+" ";
          i++;
      }
      while (i < RIDataSource.EXPORT_COLUMN_SIZE);
      return padded;
  }
}
