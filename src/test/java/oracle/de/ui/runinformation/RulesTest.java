/*
 * Checks the data rules under the run jobs directly on RIDataSource and RIPrintDlg, without the
 * run window. load builds a data source from TestDb's login, holds it through Gui.keep and
 * populates it. Each test reads runs from its list, writes with saveRun or deleteRun, and compares
 * the result with SQL run through TestDb. The print dialog test drives a real RIPrintDlg with the
 * robot and reads its public fields after OK.
 */
package oracle.de.ui.runinformation;

import static oracle.de.ui.runinformation.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.backend.runinformation.RIObjectRun;
import oracle.de.backend.runinformation.RIObjectRunList;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwText.NumberTextField;

/** The rules the jobs rest on: the run name in RUN_COMMENT, the delete transaction, print ranges. */
class RulesTest extends Gui
{
    /**
     * Each call builds a new source, so a second load reads the database afresh.
     */
    static RIDataSource load()
    {
        RIDataSource ds = new RIDataSource("Images", TestDb.USER, TestDb.PASS, TestDb.DB);
        keep(ds);
        ds.poppulate();
        return ds;
    }

    static String nameAndComment(RIObjectRunList list, int runId)
    {
        // Looks a run up by its id, unlike getRun, which takes a list position where 0 is the
        // summary; it returns null for a deleted run, so this line would then throw.
        RIObjectRun run = list.getRunByRunId(runId);
        return run.getRunName() + "|" + run.getRunComment();
    }

    @Test
    void runNameIsTheFirst32CharactersOfRunComment() throws Exception
    {
        RIDataSource ds = load();
        RIObjectRunList list = ds.getRunsList();
        assertEquals("Summarize All Runs", list.getRun(0).getRunName());
        assertEquals(0, list.getRun(0).getRunId());
        assertEquals("alpha|first comment", nameAndComment(list, 1));
        // A comment shorter than 32 characters serves as both name and comment, and a null one
        // shows as No Names|No Comments.
        assertEquals("short|short", nameAndComment(list, 2));
        assertEquals("No Names|No Comments", nameAndComment(list, 3));

        // A save with a null name is refused.
        assertFalse(ds.saveRun(2, null, "lost"));
        // A name longer than 32 characters is cut to 32 (a name of more than thirty-two c is
        // exactly 32) before the comment is appended.
        assertTrue(ds.saveRun(2, "a name of more than thirty-two chars", " and more"));
        assertFalse(ds.isRunModified(2));
        assertEquals("a name of more than thirty-two c and more",
            TestDb.query("select RUN_COMMENT from PLSQL_PROFILER_RUNS where RUNID = 2"));
        assertTrue(ds.saveRun(1, "beta", "second"));
        RIObjectRunList again = load().getRunsList();
        // On reading back, the first 32 characters are the name and the rest is the comment with
        // its leading space gone, so ' and more' returns as 'and more'.
        assertEquals("a name of more than thirty-two c|and more", nameAndComment(again, 2));
        assertEquals("beta|second", nameAndComment(again, 1));
    }

    @Test
    void deleteRollsBackAllThreeTablesWhenOneFailsAndLeavesAutoCommitOn() throws Exception
    {
        RIDataSource ds = load();
        String counts = "select (select count(*) from PLSQL_PROFILER_DATA where RUNID = 1),"
            + " (select count(*) from PLSQL_PROFILER_UNITS where RUNID = 1),"
            + " (select count(*) from PLSQL_PROFILER_RUNS where RUNID = 1)";
        // A trigger that raises on every delete from PLSQL_PROFILER_RUNS makes deleteRun fail; the
        // counts 5|3|1 for data, units and runs show that none of the three tables lost a row.
        try (Connection c = TestDb.connect(); Statement s = c.createStatement())
        {
            s.execute("create function riw_refuse() returns trigger language plpgsql as"
                + " $$ begin raise exception 'refused'; end $$");
            s.execute("create trigger riw_refuse before delete on PLSQL_PROFILER_RUNS"
                + " for each row execute function riw_refuse()");
        }
        try
        {
            assertFalse(ds.deleteRun(1));
            assertEquals("5|3|1", TestDb.query(counts));
            assertNotNull(ds.getRunsList().getRunByRunId(1));
        }
        finally
        {
            // Dropped in finally so that a failed assert does not leave the trigger to break later
            // tests.
            try (Connection c = TestDb.connect(); Statement s = c.createStatement())
            {
                s.execute("drop trigger riw_refuse on PLSQL_PROFILER_RUNS; drop function riw_refuse()");
            }
        }
        String comment = "select RUN_COMMENT from PLSQL_PROFILER_RUNS where RUNID = ";
        // This save must reach the database without a commit call of its own, which shows that
        // autocommit is back on after the rollback; the same check follows the successful delete.
        assertTrue(ds.saveRun(2, "after a rollback", ""));
        // trim removes the padding added to pad the name to 32 characters.
        assertEquals("after a rollback", TestDb.query(comment + 2).trim());
        assertTrue(ds.deleteRun(1));
        assertEquals("0|0|0", TestDb.query(counts));
        assertNull(ds.getRunsList().getRunByRunId(1));
        assertTrue(ds.saveRun(3, "after a commit", ""));
        assertEquals("after a commit", TestDb.query(comment + 3).trim());
    }

    @Test
    void printDialogKeepsABadRangeOpenAndAllDisablesTheRange() throws Exception
    {
        BufferedFrame owner = new BufferedFrame();
        RIPrintDlg dlg = new RIPrintDlg(owner, "Print", true);
        dlg.setOptions(2);
        // Shown through invokeLater so the test thread is not held while the dialog is up.
        EventQueue.invokeLater(() -> dlg.setVisible(true));
        Window w = window("Print");
        NumberTextField from = find(w, NumberTextField.class);
        NumberTextField to = find(w, NumberTextField.class, f -> f != from);
        click(find(w, JCheckBox.class, c -> c.getText().startsWith("Program Unit List")));
        // With Program Unit List ticked, its range fields stay disabled until From is chosen.
        assertFalse(from.isEnabled());
        click(find(w, JRadioButton.class, c -> c.getText().equals("From")));
        assertTrue(from.isEnabled() && to.isEnabled());
        LWButton ok = find(w, LWButton.class, b -> b.getLabel().equals("OK"));

        click(from);
        // From 5 with an empty To keeps the dialog open, and To 2, which is below From, keeps it
        // open too.
        type("5");
        click(ok);
        assertTrue(dlg.isShowing());
        click(to);
        type("2");
        click(ok);
        assertTrue(dlg.isShowing());
        click(to);
        // Backspace removes the 2 and leaves 7, which makes the valid range 5 to 7.
        keys(KeyEvent.VK_BACK_SPACE);
        type("7");
        // All disables both fields; switching back to From keeps their values, as the 5 and 7 read
        // after OK show.
        click(find(w, JRadioButton.class, c -> c.getText().equals("All")));
        assertFalse(from.isEnabled() || to.isEnabled());
        click(find(w, JRadioButton.class, c -> c.getText().equals("From")));
        click(ok);
        waitFor(() -> !dlg.isShowing());
        assertFalse(dlg.isCancelled);
        // Run information stays selected alongside the unit list while details stay off, and
        // isPUListAllSelected is false because From was the last choice.
        assertTrue(dlg.isRunInfoSelected && dlg.isPUListSelected && !dlg.isPUDetailsSelected);
        assertFalse(dlg.isPUListAllSelected);
        assertEquals(5, dlg.puListFrom);
        assertEquals(7, dlg.puListTo);
    }
}
