// Stand-in for the commercial JDBC driver's CallableStatement type: a java.sql.CallableStatement handed on to PostgreSQL.
package oracle.jdbc.driver;

import java.sql.SQLException;

import oracle.sql.NUMBER;

public interface OracleCallableStatement extends java.sql.CallableStatement
{
    /** The value of out parameter i as a NUMBER, or null for SQL NULL. */
    NUMBER getNUMBER(int i) throws SQLException;
}
