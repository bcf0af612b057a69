// Stand-in for the commercial JDBC driver's PreparedStatement type: a java.sql.PreparedStatement handed on to PostgreSQL.
package oracle.jdbc.driver;

public interface OraclePreparedStatement extends java.sql.PreparedStatement
{
}
