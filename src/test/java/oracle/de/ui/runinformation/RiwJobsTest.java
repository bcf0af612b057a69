/*
 * Runs each user job on a riw window started with TestDb's login: listing runs, browsing the
 * summary and single runs, renaming and commenting, the unit and line tabs, deleting and closing.
 * The tests reach widgets through RIWindow's fields (_RIRuns, _rit and its tables, _ritb) and
 * drive them with Gui's robot helpers. The helpers here read a SpreadTable's model and click rows
 * and headers at their on-screen rectangles. After each click, a test waits for getCurRunId or a
 * row count, because the window updates on the event thread.
 */
package oracle.de.ui.runinformation;

import static oracle.de.ui.runinformation.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import oracle.ewt.table.SpreadTable;
import oracle.ewt.toolBar.ToolBarButton;

/** One test for each thing a user does with riw, run on a real window. */
class RiwJobsTest extends Gui
{
    /**
     * Set by startRiw; a test that launches riw some other way assigns frame itself and leaves win
     * null.
     */
    Frame frame;
    RIWindow win;

    void startRiw() throws Exception
    {
        frame = Gui.startRiw(TestDb.USER, TestDb.PASS, TestDb.DB);
        win = find(frame, RIWindow.class);
    }

    /**
     * Takes the column first and then the row, and reads the model; the sort tests expect header
     * clicks to reorder this model itself.
     */
    static Object cell(SpreadTable t, int col, int row)
    {
        return t.getGrid().getModel().getValueAt(row, col);
    }

    static int rows(SpreadTable t)
    {
        return t.getGrid().getRowCount();
    }

    /**
     * Scrolls the row into view and lets it repaint before clicking 5 pixels into column 0,
     * because getCellRect gives grid coordinates and a row off screen cannot be hit; a count of 2
     * makes a double click.
     */
    static void clickRow(SpreadTable t, int row, int count)
    {
        JTable g = t.getGrid();
        Rectangle r = g.getCellRect(row, 0, true);
        g.scrollRectToVisible(r);
        idle();
        click(g, r.x + 5, r.y + r.height / 2, count);
    }

    /**
     * dataColumn is a model index and is converted to the view index. Scrolling that column's
     * first cell into view brings its header on screen before the click at half the header's
     * height.
     */
    static void clickHeader(SpreadTable t, int dataColumn)
    {
        JTable g = t.getGrid();
        Rectangle r = g.getTableHeader().getHeaderRect(g.convertColumnIndexToView(dataColumn));
        g.scrollRectToVisible(g.getCellRect(0, g.convertColumnIndexToView(dataColumn), true));
        idle();
        click(g.getTableHeader(), r.x + r.width / 2, r.height / 2, 1);
    }

    @Test
    void startWithArgumentsShowsRunsAndSelectsTheLast() throws Exception
    {
        startRiw();
        assertEquals("File", frame.getMenuBar().getMenu(0).getLabel());
        assertEquals("Help", frame.getMenuBar().getMenu(1).getLabel());
        // The summary entry comes first, then one label per run; run 3 has an empty comment and
        // shows as No Names.
        assertEquals(List.of("Summarize All Runs", "alpha", "short", "No Names"), runLabels(win._RIRuns));
        assertEquals(3, win.getCurRunId());
        assertEquals("No Names", cell(win._rit._riss, 0, 0));
        assertTrue(find(frame, ToolBarButton.class).isShowing());
    }

    @Test
    void startWithoutArgumentsAsksInTheConnectDialog() throws Exception
    {
        Gui.launch();
        Window dialog = login(TestDb.USER, TestDb.PASS, TestDb.DB);
        frame = (Frame)window("Profile Information");
        assertFalse(dialog.isShowing());
        assertEquals(4, runLabels(find(frame, RIListRuns.class)).size());
    }

    @Test
    void browsingTheSummaryAndARunSwitchesTheRunActions() throws Exception
    {
        startRiw();
        assertTrue(win._rit._ritxs.isShowing());
        clickRun(win._RIRuns, 0);
        // Run id 0 is the summary: it lists all three runs in _riss, hides the comment field, and
        // disables Delete, Print and Export.
        waitFor(() -> win.getCurRunId() == 0);
        assertEquals(3, rows(win._rit._riss));
        assertEquals("alpha", cell(win._rit._riss, 0, 0));
        assertFalse(win._rit._ritxs.isShowing());
        assertFalse(menuEnabled(frame, "Delete..."));
        assertFalse(menuEnabled(frame, "Print..."));
        assertFalse(menuEnabled(frame, "Export..."));
        assertFalse(win._ritb._tbbutton_delete.isEnabled());

        clickRun(win._RIRuns, 1);
        waitFor(() -> win.getCurRunId() == 1);
        // A single run shows one row: column 1 holds its id, column 2 its date text and column 3
        // its total time as a Long.
        assertEquals(1, rows(win._rit._riss));
        assertEquals(1, cell(win._rit._riss, 1, 0));
        assertEquals("02-01-2026 10:00:00", cell(win._rit._riss, 2, 0));
        assertEquals(1000L, cell(win._rit._riss, 3, 0));
        assertEquals("first comment", win._rit._ritxs.getText());
        assertTrue(win._rit._ritxs.isShowing());
        assertTrue(menuEnabled(frame, "Delete..."));
        assertTrue(win._ritb._tbbutton_print.isEnabled());
    }

    @Test
    void renameAndCommentAreSavedWhenTheSelectionMoves() throws Exception
    {
        startRiw();
        clickRun(win._RIRuns, 2);
        waitFor(() -> win.getCurRunId() == 2);
        // F2 starts editing the selected label, and Ctrl+A selects the old name so that typing
        // replaces it.
        keys(KeyEvent.VK_F2);
        keys(KeyEvent.VK_CONTROL, KeyEvent.VK_A);
        type("renamed");
        keys(KeyEvent.VK_ENTER);
        click(win._rit._ritxs);
        keys(KeyEvent.VK_CONTROL, KeyEvent.VK_A);
        type("new note");
        // Nothing has been written yet; the database keeps the old comment until the selection
        // moves.
        assertEquals("short", TestDb.query("select RUN_COMMENT from PLSQL_PROFILER_RUNS where RUNID = 2"));
        clickRun(win._RIRuns, 1);
        waitFor(() -> win.getCurRunId() == 1);
        // RUN_COMMENT holds the name padded to 32 characters followed by the comment: renamed plus
        // 25 spaces, then new note.
        assertEquals(String.format("%-32s", "renamed") + "new note",
            TestDb.query("select RUN_COMMENT from PLSQL_PROFILER_RUNS where RUNID = 2"));

        click(win._rit._ritxs);
        // No select-all this time, and the expected value shows the s lands after first comment;
        // moving to run 3 is what saves run 1.
        type("s");
        clickRun(win._RIRuns, 3);
        waitFor(() -> win.getCurRunId() == 3);
        assertEquals(String.format("%-32s", "alpha") + "first comments",
            TestDb.query("select RUN_COMMENT from PLSQL_PROFILER_RUNS where RUNID = 1"));
        // Run 3 was only shown, not edited, so its stored comment stays null.
        assertEquals("null", TestDb.query("select RUN_COMMENT from PLSQL_PROFILER_RUNS where RUNID = 3"));
    }

    @Test
    void programUnitsTabSortsAndShowsDetailsAndSource() throws Exception
    {
        startRiw();
        clickRun(win._RIRuns, 1);
        tab(win._rit, 1);
        RISpreadByPU units = win._rit._risbp;
        waitFor(() -> rows(units) == 2);
        assertEquals("P1", cell(units, 2, 0));
        assertEquals("PK", cell(units, 2, 1));
        // PK's value is 300 and P1's is 700, so the first click sorts ascending and the second
        // descending; sorting by column 2 then puts P1 first, with its 700.
        clickHeader(units, 5);
        assertEquals(300L, cell(units, 5, 0));
        clickHeader(units, 5);
        assertEquals(700L, cell(units, 5, 0));
        clickHeader(units, 2);
        assertEquals(700L, cell(units, 5, 0));

        // Selecting a unit fills the details table with two lines and shows the unit's four source
        // lines, with the coverage in the column header.
        clickRow(units, 0, 1);
        RISpreadPUDetails details = win._rit._risbpd;
        RISpreadPUSrc source = win._rit._rispusrc;
        waitFor(() -> rows(details) == 2 && source.isShowing());
        assertEquals(2L, cell(details, 0, 0));
        assertEquals(100.0, cell(details, 2, 0));
        assertEquals(4, rows(source));
        assertEquals("begin x := 1;", cell(source, 0, 1));
        assertEquals("PU Source      Code Coverage:  50%",
            source.getGrid().getColumnModel().getColumn(0).getHeaderValue());
        // Source rows 1 and 2 are yellow and row 3 is not.
        assertEquals(Color.yellow, background(source, 1));
        assertEquals(Color.yellow, background(source, 2));
        assertNotEquals(Color.yellow, background(source, 3));
        assertEquals(300.0, cell(source, 1, 2));

        clickRow(details, 1, 1);
        waitFor(() -> source.getGrid().getSelectedRow() == 2);
        clickRow(details, 0, 2);
        waitFor(() -> source.getGrid().getSelectedRow() == 1);
    }

    /**
     * Calls prepareRenderer as painting does, so the color includes the grid's own per-row
     * coloring, not just the table's default background.
     */
    static Color background(SpreadTable t, int row)
    {
        JTable g = t.getGrid();
        return g.prepareRenderer(g.getCellRenderer(row, 0), row, 0).getBackground();
    }

    @Test
    void lineNumbersTabShowsEveryLineAndItsSource() throws Exception
    {
        startRiw();
        clickRun(win._RIRuns, 1);
        // Tab 2 is the line table, which has three lines for run 1.
        tab(win._rit, 2);
        RISpreadByLine lines = win._rit._risbl;
        waitFor(() -> rows(lines) == 3);
        assertEquals("PK", cell(lines, 1, 2));
        clickHeader(lines, 5);
        assertEquals(300L, cell(lines, 5, 0));
        // After the sort, this finds the row that holds PK instead of relying on its position.
        int pk = "PK".equals(cell(lines, 1, 0)) ? 0 : 1;
        clickRow(lines, pk, 1);
        RISpreadPUSrc source = win._rit._rispusrcByLine;
        waitFor(() -> source.isShowing() && rows(source) == 3);
        // The PK source has three rows, and the chosen line is selected at row 1.
        assertEquals("  null;", cell(source, 0, 1));
        assertEquals(1, source.getGrid().getSelectedRow());
    }

    @Test
    void summaryAddsUpUnitsAndLinesOfAllRuns() throws Exception
    {
        startRiw();
        clickRun(win._RIRuns, 0);
        tab(win._rit, 1);
        RISpreadByPU units = win._rit._risbp;
        waitFor(() -> rows(units) == 2);
        int p1 = "P1".equals(cell(units, 2, 0)) ? 0 : 1;
        // With the summary selected, column 5 adds up P1 over all runs, giving 2200.
        assertEquals(2200L, cell(units, 5, p1));
        tab(win._rit, 2);
        RISpreadByLine lines = win._rit._risbl;
        waitFor(() -> rows(lines) == 3);
        int line2 = 0;
        while (!("P1".equals(cell(lines, 1, line2)) && Long.valueOf(2).equals(cell(lines, 2, line2))))
            line2++;
        assertEquals(9L, cell(lines, 3, line2));
        assertEquals(1900L, cell(lines, 5, line2));
    }

    @Test
    void deleteAsksAndRemovesTheRunOnYesOnly() throws Exception
    {
        startRiw();
        clickRun(win._RIRuns, 1);
        waitFor(() -> win.getCurRunId() == 1);
        click(win._ritb._tbbutton_delete);
        window("Run Information Alert");
        // Tab moves focus from the default button to the other one, and Space presses it; that
        // answer keeps the run.
        keys(KeyEvent.VK_TAB);
        keys(KeyEvent.VK_SPACE);
        waitFor(() -> showing(titled("Run Information Alert")) == null);
        assertEquals("1", TestDb.query("select count(*) from PLSQL_PROFILER_RUNS where RUNID = 1"));

        menu(frame, "File", "Delete...");
        window("Run Information Alert");
        // The menu item asks the same question. Enter takes the default answer, which deletes the
        // run together with its unit and data rows.
        keys(KeyEvent.VK_ENTER);
        waitFor(() -> runLabels(win._RIRuns).size() == 3);
        assertEquals("0|0|0", TestDb.query("select (select count(*) from PLSQL_PROFILER_RUNS where RUNID = 1),"
            + " (select count(*) from PLSQL_PROFILER_UNITS where RUNID = 1),"
            + " (select count(*) from PLSQL_PROFILER_DATA where RUNID = 1)"));
        assertEquals(List.of("Summarize All Runs", "short", "No Names"), runLabels(win._RIRuns));
        // With its run gone, the selection falls back to the summary, id 0.
        assertEquals(0, win.getCurRunId());
    }

    @Test
    void closeWindowEndsTheProcess() throws Exception
    {
        startRiw();
        // Close Window ends riw through System.exit, which Gui's trap records with status 0.
        menu(frame, "File", "Close Window");
        waitFor(() -> exitStatus != null);
        assertEquals(0, exitStatus);
    }
}
