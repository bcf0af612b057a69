/*
 * Resets a PostgreSQL test database to fixed profiler and source rows, and reads query results
 * back as text. reset runs createdb.sh once per JVM, then on every call empties the four tables
 * and inserts the same rows again. connect builds the JDBC URL from PGHOST and PGPORT, defaulting
 * to localhost and 5432, and query flattens a result set into one string.
 */
package oracle.de.ui.runinformation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The tests' database: made once per run by the stand-in's script, then refilled with the rows
 * below before each test.
 */
class TestDb
{
    static final String DB = "riwtest", USER = "riw", PASS = "riwpass";
    /**
     * Set only after the script exits with 0, so a failed run is tried again on the next reset.
     */
    private static boolean created;

    static synchronized void reset() throws Exception
    {
        if (!created)
        {
            Process p = new ProcessBuilder("bash", "stubs/db/createdb.sh", DB, USER, PASS)
                .inheritIO().start();
            if (p.waitFor() != 0)
                throw new IllegalStateException("createdb.sh failed");
            created = true;
        }
        // reset is synchronized, so two callers cannot interleave their deletes and inserts.
        try (Connection c = connect(); Statement s = c.createStatement())
        {
            s.execute("delete from PLSQL_PROFILER_DATA; delete from PLSQL_PROFILER_UNITS;"
                + " delete from PLSQL_PROFILER_RUNS; delete from ALL_SOURCE");
            // rpad pads 'alpha' to 32 characters before 'first comment' is appended. Run 3 has a
            // null comment.
            s.execute("insert into PLSQL_PROFILER_RUNS values"
                + " (1, '2026-01-02 10:00:00', rpad('alpha', 32) || 'first comment', 1000),"
                + " (2, '2026-01-03 11:00:00', 'short', 2000),"
                + " (3, '2026-01-04 12:00:00', null, 3000)");
            s.execute("insert into PLSQL_PROFILER_UNITS values"
                + " (1, 1, 'PROCEDURE', 'SCOTT', 'P1', '2026-01-01 09:00:00', 700),"
                + " (1, 2, 'ANONYMOUS BLOCK', '<anonymous>', '<anonymous>', '2026-01-01 09:00:00', 50),"
                + " (1, 3, 'PACKAGE BODY', 'SCOTT', 'PK', '2026-01-01 08:00:00', 300),"
                + " (2, 1, 'PROCEDURE', 'SCOTT', 'P1', '2026-01-01 09:00:00', 1500)");
            s.execute("insert into PLSQL_PROFILER_DATA values"
                + " (1, 1, 2, 4, 400, 50, 200), (1, 1, 3, 1, 300, 300, 300), (1, 1, 4, 0, 0, 0, 0),"
                + " (1, 2, 1, 1, 50, 50, 50), (1, 3, 2, 2, 300, 100, 200),"
                + " (2, 1, 2, 5, 1500, 100, 500)");
            // The Java escape leaves \t in the SQL text, and the E prefix makes PostgreSQL read it
            // as a tab character.
            s.execute("insert into ALL_SOURCE values"
                + " ('SCOTT', 'P1', 'PROCEDURE', 1, 'procedure p1 is'),"
                + " ('SCOTT', 'P1', 'PROCEDURE', 2, E'begin\\tx := 1;'),"
                + " ('SCOTT', 'P1', 'PROCEDURE', 3, '  y := 2;'),"
                + " ('SCOTT', 'P1', 'PROCEDURE', 4, 'end;'),"
                + " ('SCOTT', 'PK', 'PACKAGE BODY', 1, 'package body pk is'),"
                + " ('SCOTT', 'PK', 'PACKAGE BODY', 2, '  null;'),"
                + " ('SCOTT', 'PK', 'PACKAGE BODY', 3, 'end;')");
        }
    }

    static Connection connect() throws SQLException
    {
        String host = System.getenv().getOrDefault("PGHOST", "localhost");
        String port = System.getenv().getOrDefault("PGPORT", "5432");
        return DriverManager.getConnection("jdbc:postgresql://" + host + ":" + port + "/" + DB, USER, PASS);
    }

    static String query(String sql) throws SQLException
    {
        try (Connection c = connect(); Statement s = c.createStatement(); ResultSet r = s.executeQuery(sql))
        {
            StringBuilder b = new StringBuilder();
            while (r.next())
                for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
                    b.append(i == 1 ? (b.length() == 0 ? "" : "\n") : "|").append(r.getString(i));
            return b.toString();
        }
    }
}
