/*
 * Holds one database connection in a static field, so every instance and every subclass reads and
 * replaces the same connection. ConnectDB opens it through the Oracle OCI JDBC driver, either from
 * a user, password and connect string or from a service context handle passed as a connection
 * property. CloseDB closes it and clears the field so that a later ConnectDB can open a new one.
 * Other classes reach the connection through the static getConnection.
 */
package oracle.de.backend.runinformation;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.driver.OracleConnection;

public class BaseDataSource
{
    BaseDataSource()
    {
    }

    /**
     * Replaces the shared connection for all instances, not just this one.
     */
    BaseDataSource( OracleConnection conobj)
    {
        _conn = conobj;
    }

    static OracleConnection _conn = null;
    /**
     * Returns true only when this call opened the connection; if one is already open it does
     * nothing and returns false, so false does not mean there is no connection.
     */
    public boolean ConnectDB(String user, String pass, String connect) throws SQLException
    {
        if (_conn == null)
        {
            System.out.println("Registering the driver.");
            DriverManager.registerDriver ( new oracle.jdbc.driver.OracleDriver() );
            System.out.println("Registered the driver.");
            
            System.out.println("Connect to the database.");
            
            _conn = (OracleConnection)DriverManager.getConnection ("jdbc:oracle:oci8:@"+connect,user,pass);
            
            if (_conn==null)
            {
                System.out.println("Could not Connect to the database.");
                return false;
            }
            System.out.println("Connected to the database.");
            return true;
        }
        return false;
    }
    
    public boolean ConnectDB( String svchndl ) throws SQLException
    {
        if( _conn == null )
        {
            DriverManager.registerDriver( new oracle.jdbc.driver.OracleDriver() );
            System.out.println( "Connect to the database." );
            
            Properties props = new Properties();
            props.put( "svcctxhandle", svchndl );
            _conn = (OracleConnection)DriverManager.getConnection( "jdbc:oracle:oci8:@", props );
            
            if( _conn == null )
            {
                System.out.println( "Could not Connect to the database." );
                return false;
            }
            
            System.out.println( "Connected to the database." );
            return true;
        }
        
        return false;
    }

    /**
     * Clearing the field after close is what lets the next ConnectDB open a new connection instead
     * of returning false.
     */
    public void CloseDB() throws SQLException
    {
        if (_conn != null)
        {
            _conn.close();
            _conn = null;
        }
        else
            System.out.println("No connection.  How can I close? :-(");
    }

    public static OracleConnection getConnection()
    {
        return _conn;
    }

    public static void setDBConnection(final OracleConnection conn_obj)
    {
        _conn = conn_obj;
    }
}
