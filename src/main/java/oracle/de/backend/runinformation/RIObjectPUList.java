/*
 * Loads the program units recorded by the PL/SQL profiler, leaving out anonymous blocks, into a
 * Vector of RIObjectPU, and exports them with each unit's line details as a padded text report.
 * poppulate needs a connection set first and appends to the list. A positive run id reads that
 * run's units; any other id sums TOTAL_TIME per unit over all runs. exportObjectPUList writes a
 * unit table followed by a line-detail table, handing each row to RIObjectPU.
 */
package oracle.de.backend.runinformation;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;

public class RIObjectPUList {

    Vector _RIPUList;
    OracleConnection   _ConObject;
    OraclePreparedStatement _stmt;

    RIObjectPUList() {
        _RIPUList = new Vector(0, 1);
        _ConObject=null;
		
    }

    RIObjectPUList (OracleConnection ConObject) {
        _ConObject = ConObject;
        _RIPUList = new Vector(0, 1);
    }

    public void setConObject(OracleConnection ConObject) {
        _ConObject = ConObject;
    }

    public OracleConnection getConObject() {
        return _ConObject;
    }

    public boolean poppulate(int RunId) {
    OracleResultSet _rset;
    // One Calendar is reused for every row; getTime gives each unit its own Date built from the
    // fields set just before it.
    Calendar cal = Calendar.getInstance();

        if(_ConObject==null) {
            System.out.println("Cannot continue without Database connection.");
            return false;
        }

        try {

            if (RunId > 0) {
              _stmt = (OraclePreparedStatement)_ConObject.prepareStatement(
                               "Select UNIT_NUMBER, UNIT_TYPE, UNIT_OWNER, UNIT_NAME, " +
                               "to_char(UNIT_TIMESTAMP,'DD-MM-YYYY HH24:MI:SS'), " +
                               "TOTAL_TIME from PLSQL_PROFILER_UNITS where RUNID = ? and UNIT_TYPE != 'ANONYMOUS BLOCK'"
                );
              _stmt.setInt(1, RunId); } 

            else {
               // Because the query also groups by UNIT_TIMESTAMP, a unit whose timestamp differs
               // between runs comes back as separate rows.
               _stmt = (OraclePreparedStatement)_ConObject.prepareStatement(
                   "Select UNIT_NUMBER, UNIT_TYPE, UNIT_OWNER, UNIT_NAME, to_char(UNIT_TIMESTAMP,'DD-MM-YYYY HH24:MI:SS'), "+
                               " sum(TOTAL_TIME) from PLSQL_PROFILER_UNITS where UNIT_TYPE != 'ANONYMOUS BLOCK' "+
               		   "group by UNIT_OWNER, UNIT_TYPE, UNIT_NUMBER, UNIT_NAME, UNIT_TIMESTAMP");
            } 

            _rset = (OracleResultSet)_stmt.executeQuery();

            while (_rset.next()) {

                // timestamp is formatted as DD-MM-YYYY HH24:MI:SS
                String s = _rset.getString(5);
                // Fixed offsets follow the format requested in the query: characters 0-2 hold the
                // day, 3-5 the month, 6-10 the year, 11-13 the hour, 14-16 the minute and 17-19
                // the second.
                Integer day = Integer.valueOf(s.substring(0,2));
                Integer month = Integer.valueOf(s.substring(3,5));
                Integer year = Integer.valueOf(s.substring(6,10));
                Integer hour = Integer.valueOf(s.substring(11,13));
                Integer min = Integer.valueOf(s.substring(14,16));
                Integer sec = Integer.valueOf(s.substring(17,19));
                // Calendar months start at zero, so a stored month of 03 is set as 2.
                cal.set(year.intValue(), month.intValue()-1, day.intValue(), hour.intValue(), min.intValue(), sec.intValue());
                addPU(new RIObjectPU(RunId, _rset.getInt(1), _rset.getString(2), _rset.getString(3),
                            _rset.getString(4), cal.getTime(), _rset.getLong(6)));

            }

            _rset.close();
            _stmt.close();
            return true;
        }

        //Catch any Database errors
        catch (SQLException e) {
            System.out.println("SQLException thrown:  " + e.getMessage());
            return false;
        }
        finally {
            // Runs on every exit path and closes the statement when the query throws before the
            // close inside the try block; any error from that close is discarded.
            try { if (_stmt != null) _stmt.close(); } catch (SQLException e) { }
        }

    }

  public boolean addPU(RIObjectPU RIPU) {
    _RIPUList.addElement(RIPU);
    return true;
  }

  public RIObjectPU getFirstPU() {
    return (RIObjectPU)_RIPUList.firstElement();
  }

  /**
   * Unlike the details list, an index out of range throws ArrayIndexOutOfBoundsException from
   * Vector.elementAt rather than returning null.
   */
  public RIObjectPU getPU(int Index) {
    return (RIObjectPU)_RIPUList.elementAt(Index);
  }

  public int getPUCount() {
    return _RIPUList.size();
  }

  public RIObjectPU getPUByPUName(String PUName) {
    for (int i=0;i<getPUCount();i++) {
      if (java.util.Objects.equals(getPU(i).getPUName(), PUName))
        return getPU(i);
    }
  return null;
  }

  public boolean exportObjectPUList(FileWriter fp)
  {
      String delim = System.getProperties().getProperty("line.separator");
      try
        {
            // Writes the column headings for the unit table, each padded by
            // RIDataSource.padSpaces.
            fp.write(delim +
              RIDataSource.padSpaces("PUType") +
              RIDataSource.padSpaces("PUOwner") +
              RIDataSource.padSpaces("PUName") +
              RIDataSource.padSpaces("PUNumber") +
              RIDataSource.padSpaces("TimeStamp") +
              RIDataSource.padSpaces("Total Time")+delim);

            for(int i=0;i<getPUCount();i++) {
                fp.write(delim);
                if (!getPU(i).exportObjectPU(fp)) return false;
            }

            // A blank line and a second heading start the line-detail table, which lists each
            // unit's rows in the same order as the unit table.
            fp.write(delim + delim + RIDataSource.padSpaces("PUNumber")+
		RIDataSource.padSpaces("Line")+
		RIDataSource.padSpaces("Occurrences")+		
		RIDataSource.padSpaces("Total Run Time")+
		RIDataSource.padSpaces("Min Time")+
		RIDataSource.padSpaces("Max Time")+delim);

            for(int i=0;i<getPUCount();i++) {
                fp.write(delim);
                // A false result stops the export at once and returns false, with earlier output
                // already written.
                if(!getPU(i).exportPUDetailslist(fp)) return false;
            }

            }catch (IOException e)
        {
                System.out.println("Could not write to the file");
                return false;
        }
        return true;
  }

  protected void finalize() throws SQLException {
  }

}
