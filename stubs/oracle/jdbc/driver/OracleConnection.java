// Stand-in for the commercial JDBC driver's Connection type: a java.sql.Connection handed on to PostgreSQL.
package oracle.jdbc.driver;

public interface OracleConnection extends java.sql.Connection
{
}
