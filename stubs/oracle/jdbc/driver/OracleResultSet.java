// Stand-in for the commercial JDBC driver's ResultSet type: a java.sql.ResultSet handed on to PostgreSQL.
package oracle.jdbc.driver;

public interface OracleResultSet extends java.sql.ResultSet
{
}
