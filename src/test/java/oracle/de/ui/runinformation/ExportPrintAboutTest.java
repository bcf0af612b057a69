/*
 * Tests the Export, Print and About jobs on a running riw window. Before each test, riw starts
 * with TestDb's login and run 1 is selected, so each job works on that run. Export types a path
 * into the AWT save dialog and checks the fixed-width text it writes. Print registers a PostScript
 * stream service as the only printer and counts the pages in the file. About reads the rows of the
 * version table.
 */
package oracle.de.ui.runinformation;

import static oracle.de.ui.runinformation.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.table.SpreadTable;

class ExportPrintAboutTest extends Gui
{
    Frame frame;
    RIWindow win;

    @BeforeEach
    void start() throws Exception
    {
        // Gui's reset has already run, because JUnit runs a superclass's @BeforeEach first, so riw
        // starts on fresh data.
        frame = Gui.startRiw(TestDb.USER, TestDb.PASS, TestDb.DB);
        win = find(frame, RIWindow.class);
        clickRun(win._RIRuns, 1);
        // The click counts only once getCurRunId reports run 1, because the window handles the
        // click on the event thread.
        waitFor(() -> win.getCurRunId() == 1);
    }

    @Test
    void exportWritesTheRunToTheFileNamedInTheSaveDialog() throws Exception
    {
        Path dir = Files.createTempDirectory("riwexport");
        // deleteOnExit deletes in reverse order of registration, so run.txt, which is registered
        // after the directory, is deleted before it.
        dir.toFile().deleteOnExit();
        dir.resolve("run.txt").toFile().deleteOnExit();
        menu(frame, "File", "Export...");
        Window fd = window(w -> w instanceof FileDialog);
        java.awt.TextField name = null;
        // Scans only the dialog's direct children, and the last TextField found is the one used.
        for (Component c : fd.getComponents())
            if (c instanceof java.awt.TextField)
                name = (java.awt.TextField)c;
        click(name);
        java.awt.TextField field = name;
        waitFor(field::isFocusOwner);
        // End and then Shift+Home selects whatever name the dialog proposed, so typing replaces it
        // instead of appending.
        keys(KeyEvent.VK_END);
        keys(KeyEvent.VK_SHIFT, KeyEvent.VK_HOME);
        type(dir + "/run.txt");
        waitFor(() -> field.getText().equals(dir + "/run.txt"));
        click(find(fd, java.awt.Button.class, b -> b.getLabel().equals("Save")));
        Path out = dir.resolve("run.txt");
        // Waiting for a non-zero length keeps the test from reading the file before the save has
        // written it.
        waitFor(() -> out.toFile().length() > 0);
        List<String> lines = Files.readAllLines(out);
        // The first seven lines are the run header followed by two blank lines. In the table after
        // them, each column is padded to 21 characters, so four columns take 84.
        assertEquals(List.of("Run Id:  1", "Run Comment:  first comment", "Run Name:  alpha",
            "Total Run Time:  1000", "Run Date:  02-01-2026 10:00:00", "", ""), lines.subList(0, 7));
        assertEquals(String.format("%-21s%-21s%-21s%-21s", "PUType", "PUOwner", "PUName", "PUNumber"),
            lines.get(7).substring(0, 84));
        assertEquals(String.format("%-21s%-21s%-21s%-21s", "PACKAGE BODY", "SCOTT", "PK", "3"),
            lines.get(10).substring(0, 84));
        // The line ends with a space and then 300 padded to 21 characters.
        assertTrue(lines.get(10).endsWith(" " + String.format("%-21s", "300")), lines.get(10));
        assertEquals(String.format("%-21s%-21s%-21s%-21s%-21s%-21s", "3", "2", "2", "300", "100", "200"),
            lines.get(lines.size() - 1));
    }

    @Test
    void printSendsTheChosenPartsToThePrinterInOneJob() throws Exception
    {
        Path ps = Files.createTempFile("riwprint", ".ps");
        ps.toFile().deleteOnExit();
        // The JDK's PostScript stream service writes the job into the temp file instead of to a
        // device; factories[0] expects at least one such factory to be installed.
        StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
            DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript");
        PrintService printer = factories[0].getPrintService(Files.newOutputStream(ps));
        // The machine has no printer: a lookup offers the PostScript stream as the only one.
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup()
        {
            public PrintService getDefaultPrintService()
            {
                return printer;
            }

            public PrintService[] getPrintServices()
            {
                return new PrintService[] {printer};
            }

            public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
            {
                return getPrintServices();
            }

            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
            {
                // No multi-document services are offered, so the stream service is the only
                // choice.
                return new MultiDocPrintService[0];
            }
        });

        tab(win._rit, 1);
        // Tab 1 is the program unit list, and waiting for its two rows makes sure it holds data
        // before printing.
        waitFor(() -> win._rit._risbp.getGrid().getRowCount() == 2);
        click(win._ritb._tbbutton_print);
        Window dialog = window("Print");
        // Ticking Program Unit List adds a second part to the run information that is already
        // chosen.
        click(find(dialog, JCheckBox.class, c -> c.getText().startsWith("Program Unit List")));
        click(find(dialog, LWButton.class, b -> b.getLabel().equals("OK")));
        // The platform's print dialog opens after riw's own Print dialog; it is told apart from
        // the first dialog by a Swing button labelled Print.
        Window system = window(w -> w != dialog && find(w, JButton.class, b -> "Print".equals(b.getText())) != null);
        click(find(system, JButton.class, b -> "Print".equals(b.getText())));
        // %%EOF is written only when the job is closed, so reading the file before it appears
        // would see a partial job.
        waitFor(() -> text(ps).contains("%%EOF"));
        String out = text(ps);
        // Each page begins with a %%Page: comment, so the split gives one more piece than there
        // are pages; two pages in a single file show that both parts went out in one job.
        assertEquals(2, out.split("%%Page:").length - 1);
    }

    /**
     * Reads as ISO-8859-1 so any byte decodes without error, and wraps IOException as unchecked so
     * the method can be used inside waitFor's lambda.
     */
    static String text(Path p)
    {
        try
        {
            return Files.readString(p, StandardCharsets.ISO_8859_1);
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void aboutShowsTheVersionsOfJavaTheDatabaseTheDriverAndTheProfiler() throws Exception
    {
        // menu posts the item's action event directly instead of opening the menu on screen.
        menu(frame, "Help", "About...");
        Window about = window("About PL/SQL profiler");
        SpreadTable table = find(about, SpreadTable.class);
        TableModel m = table.getGrid().getModel();
        List<String> items = new ArrayList<>();
        for (int r = 0; r < m.getRowCount(); r++)
            items.add(m.getValueAt(r, 0) + "|" + m.getValueAt(r, 1) + "|" + m.getValueAt(r, 2));
        assertTrue(items.get(0).startsWith("Java Version |" + System.getProperty("java.version")), items.get(0));
        assertTrue(items.get(1).startsWith("PostgreSQL|"), items.get(1));
        assertEquals("PostgreSQL JDBC Driver|" + org.postgresql.util.DriverInfo.DRIVER_VERSION + "|", items.get(2));
        assertEquals("DBMS_PROFILER|Major:  2|Minor:  0", items.get(3));
        assertEquals("Operating System|" + System.getProperty("os.name") + "|" + System.getProperty("os.version"),
            items.get(items.size() - 1));
        click(find(about, LWButton.class, b -> b.getLabel().equals("OK")));
        // OK must close the dialog; if it does not, waitFor fails after 15 seconds.
        waitFor(() -> !about.isShowing());
    }
}
