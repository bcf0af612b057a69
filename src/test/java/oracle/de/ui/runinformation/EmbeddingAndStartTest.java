/*
 * Tests how riw's run window is embedded in a host frame through RIWindowProxy and RIPanel, and
 * how the standalone program ends. Gui's reset runs first, because JUnit runs a superclass's
 * @BeforeEach before this class's start, and start then sets the PG system properties from TestDb.
 * The embedding tests build the widget, show it with host, and check the runs, selection events
 * and data source. The start tests run riw's main through Gui.launch or startRiw and wait until
 * Gui's exit trap records exitStatus, which must be 0.
 */
package oracle.de.ui.runinformation;

import static oracle.de.ui.runinformation.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import oracle.de.backend.runinformation.BaseDataSource;
import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.riproxy.RIWindowProxy;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.jdbc.driver.OracleConnection;

/** The embedding API, and how riw ends when the login fails, is cancelled or the window closes. */
class EmbeddingAndStartTest extends Gui
{
    @BeforeEach
    void start() throws Exception
    {
        // These are JVM-wide properties, and nothing in these tests clears them, so every later
        // test sees them too.
        System.setProperty("PGDATABASE", TestDb.DB);
        System.setProperty("PGUSER", TestDb.USER);
        System.setProperty("PGPASSWORD", TestDb.PASS);
    }

    /**
     * Shows the component in a 700 by 500 frame and calls idle, so layout and painting are done
     * before find searches it or the robot clicks it; Gui's closeAll disposes the frame after the
     * test.
     */
    static BufferedFrame host(java.awt.Component c)
    {
        BufferedFrame frame = new BufferedFrame("Host");
        frame.add(c);
        frame.setSize(700, 500);
        frame.setVisible(true);
        idle();
        return frame;
    }

    @Test
    void proxyHostsTheRunWindowAndReportsRunSelection() throws Exception
    {
        RIWindowProxy proxy = new RIWindowProxy();
        keep(proxy);
        BufferedFrame frame = host(proxy.getPanel());
        // A wrong password makes connectDatabase return null rather than throw, so the same proxy
        // can still log in on the next line.
        assertNull(proxy.connectDatabase(TestDb.USER, "wrong", TestDb.DB));
        OracleConnection conn = proxy.connectDatabase(TestDb.USER, TestDb.PASS, TestDb.DB);
        proxy.setSharedConnection(conn);
        List<String> events = new ArrayList<>();
        // Only runSelectionChanged records anything; each entry reads oldId>newId, so -1>3 is the
        // initial selection and 3>1 is the click below.
        proxy.addProfileEventListener(new ProfileEventListener()
        {
            public void runSelectionChanging(ProfileEventObject e)
            {
            }

            public void runSelectionChanged(ProfileEventObject e)
            {
                events.add(e.getOldRunId() + ">" + e.getNewRunId());
            }
        });
        // poppulate returns 4, which matches the run list's four labels (the summary entry plus
        // three runs), and it leaves the last run, 3, selected.
        assertEquals(4, proxy.poppulate());
        assertEquals(3, proxy.getCurRunId());
        assertTrue(proxy.getDataSrc() instanceof RIDataSource);
        RIListRuns runs = find(frame, RIListRuns.class);
        // Row 1 is run 1 because row 0 of the list is the summary entry.
        clickRun(runs, 1);
        waitFor(() -> proxy.getCurRunId() == 1);
        assertEquals(List.of("-1>3", "3>1"), events);

        // A host drops another proxy; once it is collected, the shared connection stays open.
        WeakReference<RIWindowProxy> dropped = new WeakReference<>(new RIWindowProxy());
        // Calls System.gc until the weak reference clears; waitFor fails the test after 15 seconds
        // if the dropped proxy is never collected.
        waitFor(() ->
        {
            System.gc();
            return dropped.get() == null;
        });
        // Runs pending finalizers now, so any close they do would show up in the delete below.
        System.runFinalization();
        // deleteRIProfile runs on its own thread because it waits on the Run Information Alert,
        // which the test answers with Enter.
        new Thread(proxy::deleteRIProfile).start();
        window("Run Information Alert");
        keys(KeyEvent.VK_ENTER);
        // Run 1 was current, so confirming removes it: three labels remain and its database row is
        // gone.
        waitFor(() -> runLabels(runs).size() == 3);
        assertEquals("0", TestDb.query("select count(*) from PLSQL_PROFILER_RUNS where RUNID = 1"));

        // setSharedConnection also takes a Long and a String; with 4711 in either form, the
        // connection stays open and still points to TestDb.DB.
        proxy.setSharedConnection(4711L);
        assertFalse(proxy.getDBConnection().isClosed());
        proxy.setSharedConnection("4711");
        assertEquals(TestDb.DB, proxy.getDBConnection().getCatalog());
    }

    @Test
    void panelConnectsByUserPasswordDatabaseOrBySessionHandle() throws Exception
    {
        BufferedFrame frame = host(new RIPanel(TestDb.USER, TestDb.PASS, TestDb.DB));
        assertEquals(4, runLabels(find(frame, RIListRuns.class)).size());
        frame.dispose();
        // Restores the data and drops the shared connection, so the second panel cannot reuse the
        // first panel's connection.
        TestDb.reset();
        BaseDataSource.setDBConnection(null);
        // Run 2 is deleted on a separate TestDb connection, so the next panel must read the
        // database afresh to show three labels.
        try (java.sql.Connection c = TestDb.connect())
        {
            c.createStatement().execute("delete from PLSQL_PROFILER_RUNS where RUNID = 2");
        }
        // With only this string, the PG system properties set in start are the only login data on
        // hand.
        frame = host(new RIPanel("4711"));
        assertEquals(List.of("Summarize All Runs", "alpha", "No Names"), runLabels(find(frame, RIListRuns.class)));
    }

    @Test
    void wrongPasswordShowsTheServerMessageThenEnds() throws Exception
    {
        // With no arguments, riw opens the Connect dialog, and login fills it in with a wrong
        // password.
        Gui.launch();
        login(TestDb.USER, "wrong", TestDb.DB);
        Window alert = window("Run Information Alert");
        String message = (String)find(alert, JOptionPane.class).getMessage();
        assertTrue(message.startsWith("Error in connecting to the database. \n"), message);
        // The alert carries the server's own text, which names user riw, so this assert expects
        // TestDb.USER to be riw.
        assertTrue(message.contains("password authentication failed for user \"riw\""), message);
        keys(KeyEvent.VK_ENTER);
        // exitStatus is set only when Gui's trap sees riw call System.exit; 0 means even a failed
        // login ends normally.
        waitFor(() -> exitStatus != null);
        assertEquals(0, exitStatus);
    }

    @Test
    void unknownDatabaseShowsTheServerMessageAndCancelEnds() throws Exception
    {
        // Three arguments skip the Connect dialog, so the connection failure shows at once.
        Gui.launch(TestDb.USER, TestDb.PASS, "nosuchdb");
        Window alert = window("Run Information Alert");
        assertTrue(((String)find(alert, JOptionPane.class).getMessage()).contains("\"nosuchdb\" does not exist"));
        keys(KeyEvent.VK_ENTER);
        waitFor(() -> exitStatus != null);

        // Cleared by hand because the second launch happens in the same test, after reset has run.
        exitStatus = null;
        Gui.launch();
        Window connect = window("Connect");
        click(find(connect, LWButton.class, b -> b.getLabel().equals("Cancel")));
        waitFor(() -> exitStatus != null);
        assertEquals(0, exitStatus);
        // Cancel leaves no shared connection behind.
        assertEquals(null, BaseDataSource.getConnection());
    }

    @Test
    void closingTheWindowEndsTheProcess() throws Exception
    {
        Frame frame = Gui.startRiw(TestDb.USER, TestDb.PASS, TestDb.DB);
        // The closing event is dispatched on the event thread, the way a window manager's close
        // arrives.
        java.awt.EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> exitStatus != null);
        assertEquals(0, exitStatus);
    }
}
