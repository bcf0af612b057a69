/*
 * Loads per-line profiler statistics for one program unit from PLSQL_PROFILER_UNITS and
 * PLSQL_PROFILER_DATA into a Vector of RIObjectPUDetails. Callers can then read the rows by index
 * or by unit name, or write them to a file. A connection must be set, by constructor or
 * setConObject, before poppulate runs, and poppulate appends rows without clearing the list. A
 * positive run id reads one run's lines; any other id sums each line over all runs of that unit
 * number.
 */
package oracle.de.backend.runinformation;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;

public class RIObjectPUDetailsList {

    Vector _RIPUDetailsList;
    OracleConnection _ConObject;
    OraclePreparedStatement _stmt;

    RIObjectPUDetailsList() {
        // Starts empty with capacity zero and grows by one slot for each added element.
        _RIPUDetailsList = new Vector(0, 1);
        _ConObject=null;
        _stmt=null;
    }

    RIObjectPUDetailsList (OracleConnection ConObject) {
        _ConObject = ConObject;
        _RIPUDetailsList = new Vector(0, 1);
        _stmt=null;
    }

    public void setConObject(OracleConnection ConObject) {
        _ConObject = ConObject;
    }

    public OracleConnection getConObject() {
        return _ConObject;
    }

    /**
     * Returns false, adding nothing, when there is no connection or the query throws; otherwise
     * returns true, even when no rows match.
     */
    public boolean poppulate(int RunId, long UnitNumber) {
    OracleResultSet _rset;

        if(_ConObject==null) {
            System.out.println("Cannot continue without Database connection.");
            return false;
        }

        try {

            // Run ids of zero or below take the summary query. It groups by unit and line and sums
            // occurrences and total time, keeping the smallest MIN_TIME and the largest MAX_TIME
            // across every run with a matching UNIT_NUMBER.
            if (RunId > 0) {
                _stmt = (OraclePreparedStatement)_ConObject.prepareStatement(
                  " select T1.UNIT_NAME as PUNAME, " +
                    "T1.UNIT_OWNER as PUOWNER, " +
                    "T1.UNIT_TYPE as PUTYPE, " +
                    "T2.LINE# as LINENUM, "+ 
                    "T2.TOTAL_OCCUR as TOT_OCCUR, " +
                    "T2.TOTAL_TIME as TOT_TIME, " +
                    "T2.MIN_TIME as MIN_TIME, " +
                    "T2.MAX_TIME as MAX_TIME "+
                    "from PLSQL_PROFILER_UNITS T1, PLSQL_PROFILER_DATA T2 "+
                    " where T1.RUNID = ? and " +
                    "T1.UNIT_NUMBER =  ? "+
                    " and T2.RUNID = T1.RUNID and  "+
                    "T2.UNIT_NUMBER = T1.UNIT_NUMBER"
                );
            _stmt.setInt(1, RunId);
            _stmt.setLong(2, UnitNumber); } 

            else {
               _stmt = (OraclePreparedStatement)_ConObject.prepareStatement(
                   "select T1.UNIT_NAME as PUNAME, T1.UNIT_OWNER as PUOWNER, T1.UNIT_TYPE as PUTYPE,  T2.LINE# as LINENUM, "+
                   "sum(T2.TOTAL_OCCUR) as TOT_OCCUR, sum(T2.TOTAL_TIME) as TOT_TIME, min(T2.MIN_TIME) as MIN_TIME,  max(T2.MAX_TIME) as MAX_TIME  "+
                   "from PLSQL_PROFILER_UNITS T1, PLSQL_PROFILER_DATA T2  "+
                              "where  T1.UNIT_NUMBER =  ? and  T2.UNIT_NUMBER = T1.UNIT_NUMBER and T2.RUNID = T1.RUNID  "+
                              "group by T1.UNIT_TYPE, T1.UNIT_OWNER, T1.UNIT_NAME, T2.LINE#");

               _stmt.setLong(1, UnitNumber);
            }
            _rset = (OracleResultSet)_stmt.executeQuery();

            while (_rset.next()) {
              // Lines never executed are skipped, which also keeps the average below from dividing
              // by zero. The last argument is the integer average per execution, so TOT_TIME 1000
              // over TOT_OCCUR 3 gives 333.
              if (_rset.getLong("TOT_OCCUR") != 0)
                 addPUDetails(new RIObjectPUDetails(RunId,UnitNumber,  _rset.getString("PUTYPE"), _rset.getString("PUOWNER"),
                            _rset.getString("PUNAME"), _rset.getLong("LINENUM"), _rset.getLong("TOT_OCCUR"), _rset.getLong("TOT_TIME"),
                            _rset.getLong("MIN_TIME"), _rset.getLong("MAX_TIME"), (_rset.getLong("TOT_TIME")/_rset.getLong("TOT_OCCUR")) ));
            }

            _rset.close();
            _stmt.close();
            // Clearing the field lets the finally block skip a second close after success.
            _stmt=null;
            return true;
        }

        //Catch any Database errors
        catch (SQLException e) {
            System.out.println("SQLException thrown: " + e.getMessage());
            return false;
        }
        finally {
            // When an SQLException is thrown, this closes the statement left open by the try
            // block; any error from that close is swallowed.
            try { if (_stmt != null) _stmt.close(); } catch (SQLException e) { }
        }

    }

  public boolean addPUDetails(RIObjectPUDetails RIPUDetails) {
    _RIPUDetailsList.addElement(RIPUDetails);
    return true;
  }

  public RIObjectPUDetails getFirstPUDetails() {
    return (RIObjectPUDetails)_RIPUDetailsList.firstElement();
  }

  /**
   * Returns null for a negative or too large index instead of throwing.
   */
  public RIObjectPUDetails getPUDetails(int Index) {
    if ( (_RIPUDetailsList != null) && ((Index > -1) && (Index < getPUDetailsCount())) )
     return (RIObjectPUDetails)_RIPUDetailsList.elementAt(Index);
    else
      return null;
  }

  public int getPUDetailsCount() {
    return _RIPUDetailsList.size();
  }

  /**
   * Scans in order and returns the first entry whose unit name equals PUName, or null when none
   * does. Objects.equals is used, so a null argument matches a null name.
   */
  public RIObjectPUDetails getPUDetailsByPUName(String PUName) {
    for (int i=0;i<getPUDetailsCount();i++) {
      if (java.util.Objects.equals(getPUDetails(i).getPUName(), PUName))
        return getPUDetails(i);
    }
  return null;
  }
  
  /**
   * Writes a line separator before each entry. It stops with false at the first entry whose own
   * export fails, leaving earlier entries already written.
   */
  public boolean exportObjectPUDetailsList(FileWriter fp)
  {
      String delim = System.getProperties().getProperty("line.separator");
      try {
            for(int i=0;i<getPUDetailsCount();i++) {

                fp.write(delim);
                if (!getPUDetails(i).exportObjectPUDetails(fp)) return false;

            }
            return true;
        }catch (IOException e)
        {
			System.out.println("Could not write to the file");
			return false;
		}
  }

  protected void finalize() throws SQLException {
  }  

}
