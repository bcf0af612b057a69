// Stand-in for the commercial JDBC driver's OCI driver class: hands jdbc:oracle:oci8:@ URLs on to PostgreSQL.
package oracle.jdbc.driver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * jdbc:oracle:oci8:@NAME opens database NAME with the given user and password. A plain
 * jdbc:oracle:oci8:@ with the property svcctxhandle, a host program's session that cannot be
 * shared here, opens the database, user and password named by PGDATABASE, PGUSER and PGPASSWORD.
 * Both reach the server named by PGHOST and PGPORT (default localhost and 5432).
 */
public class OracleDriver implements Driver
{
    private static final String PREFIX = "jdbc:oracle:oci8:@";
    private static final Driver PG = new org.postgresql.Driver();

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        String name = url.substring(PREFIX.length());
        Properties props = info;
        if (info.getProperty("svcctxhandle") != null)
        {
            String user = setting("PGUSER", System.getProperty("user.name"));
            name = setting("PGDATABASE", user);
            props = new Properties();
            props.setProperty("user", user);
            String password = setting("PGPASSWORD", null);
            if (password != null)
                props.setProperty("password", password);
        }
        String pgurl = "jdbc:postgresql://" + setting("PGHOST", "localhost") + ":" + setting("PGPORT", "5432")
            + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8);
        return (Connection)OracleProxy.wrap(PG.connect(pgurl, props), OracleConnection.class);
    }

    /** A Java system property of the name, else the environment variable, else dflt. */
    static String setting(String name, String dflt)
    {
        String value = System.getProperty(name, System.getenv(name));
        return value != null ? value : dflt;
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return PG.getMajorVersion();
    }

    public int getMinorVersion()
    {
        return PG.getMinorVersion();
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
