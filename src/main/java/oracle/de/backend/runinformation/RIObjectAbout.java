/*
 * Builds the three-column Item, Value and Details table shown by the about dialog. getVersionInfo
 * starts an empty grid and fills it row by row through addGridData: the Java version, then
 * database product rows, the JDBC driver and the DBMS_PROFILER version read over the shared
 * connection, then Java home and the operating system. The row counter and the grid are shared
 * state that every add step appends to, so getVersionInfo resets both before adding rows.
 */
package oracle.de.backend.runinformation;

import java.awt.Image;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleDatabaseMetaData;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;

public class RIObjectAbout
{
    /**
     * Number of rows added so far, which is also the index of the next row.
     */
    private int _rc;
    private RIDataSource _ds;
    private ArrayTwoDDataSource _spDataSrc;
    private ArrayOneDDataSource _spHeaders;
    /**
     * The parent must be an RIDataSource, or the cast throws ClassCastException.
     */
    public RIObjectAbout(final Object parent)
    {
      _ds = (RIDataSource)parent;  
    }
    public Image getAppImage()
    {
        return _ds.getResObject().getAppIcon();
    }
    public ArrayOneDDataSource getVersionHeaders()
    {
        String headers[] = new String[3];
        headers[0] = "Item";
        headers[1] = "Value";
        headers[2] = "Details";
        _spHeaders = new ArrayOneDDataSource(headers);
        return _spHeaders;
    }
    public ArrayTwoDDataSource getVersionInfo()
    {
        // The counter is zeroed before the grid is made so that the first row lands at index 0;
        // each call rebuilds the table from scratch.
        _rc = 0;
        _spDataSrc = new ArrayTwoDDataSource(3, _rc);
        Properties props = System.getProperties();
        addGridData("Java Version ",props.getProperty("java.version"),"Vendor:  "+props.getProperty("java.vendor"));
        addDBVersionInfo();
        addGridData("Java Home", props.getProperty("java.home"), "");
        addGridData("Operating System", props.getProperty("os.name"), props.getProperty("os.version"));
        return _spDataSrc;
    }
    
    private void addDBVersionInfo()
    {
        OracleConnection dbconn = BaseDataSource.getConnection();
        String sql = "select PRODUCT, VERSION, STATUS  from SYS.PRODUCT_COMPONENT_VERSION";
        // Without a shared connection all database rows are skipped and only the Java and
        // operating system rows appear.
        if (dbconn != null)
        {
            OraclePreparedStatement ostmt = null;
            try
            {
                OracleResultSet rset;
                ostmt = (OraclePreparedStatement)dbconn.prepareStatement(sql);
                rset = (OracleResultSet)ostmt.executeQuery();
                while (rset.next())
                {
                    addGridData(rset.getString("PRODUCT"),rset.getString("VERSION"),rset.getString("STATUS"));
                }
                rset.close();
                ostmt.close();
                addJDBCDriverVersion(dbconn);
                addProfilerVersion(dbconn);
            }
            catch (SQLException e)
            {
                // A failure in the product query, the driver lookup or the profiler call ends the
                // database rows there; rows already added stay in the grid.
                System.out.println("SQLException thrown: "+e.getMessage());
            }
            finally
            {
                // Closes the statement when an exception skipped the close above.
                try { if (ostmt != null) ostmt.close(); } catch (SQLException e) { }
            }
        }
    }
    private void addJDBCDriverVersion(final OracleConnection oconn) throws SQLException
    {
        DatabaseMetaData dmeta = new OracleDatabaseMetaData(oconn);
        
        String drivername = dmeta.getDriverName();
        String driverversion = OracleDatabaseMetaData.getDriverVersionInfo();
        addGridData(drivername, driverversion, "");
    }
    private void addProfilerVersion(final OracleConnection oconn) throws SQLException
    {
        String plsql = "{call DBMS_PROFILER.GET_VERSION (?, ?)}";
        OracleCallableStatement ojdbcstmt = (OracleCallableStatement)oconn.prepareCall(plsql);
        try
        {
            ojdbcstmt.registerOutParameter(1,Types.INTEGER);
            ojdbcstmt.registerOutParameter(2,Types.INTEGER);
            ojdbcstmt.execute();
        
            // With version 2.0 the Value column reads Major:  2 and the Details column reads
            // Minor:  0.
            String major = "Major:  "+ojdbcstmt.getNUMBER(1).intValue();
            String minor = "Minor:  "+ojdbcstmt.getNUMBER(2).intValue();
            addGridData("DBMS_PROFILER", major, minor);
        }
        finally
        {
            ojdbcstmt.close();
        }
    }
    private void addGridData(final String val1, final String val2, final String val3)
    {
        // Grows the grid by one row at index _rc before filling its three columns, then moves the
        // counter past it.
        _spDataSrc.addRows(_rc,1);
        _spDataSrc.setData(0,_rc,val1);
        _spDataSrc.setData(1,_rc,val2);
        _spDataSrc.setData(2,_rc,val3);
        _rc++;
    }
}
