// Stand-in for the commercial JDBC driver's metadata class: the PostgreSQL driver's own metadata.
package oracle.jdbc.driver;

import java.sql.SQLException;

import org.postgresql.jdbc.PgConnection;
import org.postgresql.jdbc.PgDatabaseMetaData;
import org.postgresql.util.DriverInfo;

public class OracleDatabaseMetaData extends PgDatabaseMetaData
{
    public OracleDatabaseMetaData(OracleConnection conn) throws SQLException
    {
        super(conn.unwrap(PgConnection.class));
    }

    /** The version of the PostgreSQL driver in use. */
    public static String getDriverVersionInfo()
    {
        return DriverInfo.DRIVER_VERSION;
    }
}
