// Stand-in for the commercial JDBC driver's Statement type: a java.sql.Statement handed on to PostgreSQL.
package oracle.jdbc.driver;

public interface OracleStatement extends java.sql.Statement
{
}
