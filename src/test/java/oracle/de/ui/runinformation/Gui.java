package oracle.de.ui.runinformation;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import oracle.de.backend.runinformation.BaseDataSource;

/**
 * Base of the tests: fresh data and no windows before each test, no windows after it. Drives the program as a user does, on the real windows: starts riw, finds its windows and
 * widgets, and clicks and types with java.awt.Robot. System.exit is caught and recorded.
 */
class Gui
{
    @BeforeEach
    void resetBeforeEach() throws Exception
    {
        reset();
    }

    @AfterEach
    void closeAfterEach() throws Exception
    {
        closeAll();
    }

    static final Robot robot;
    static volatile Integer exitStatus;
    // Windows and data sources stay referenced, so that no finalizer closes the shared connection.
    private static final List<Object> kept = new ArrayList<>();

    static
    {
        try
        {
            robot = new Robot();
            robot.setAutoDelay(20);
            // Only the program's own exits are caught; the test runner's own exit goes through.
            System.setSecurityManager(new SecurityManager()
            {
                public void checkPermission(Permission p)
                {
                }

                public void checkExit(int status)
                {
                    for (StackTraceElement e : new Throwable().getStackTrace())
                        if (e.getClassName().equals("riw") || e.getClassName().startsWith("riw$"))
                        {
                            exitStatus = status;
                            throw new SecurityException("exit " + status);
                        }
                }
            });
        }
        catch (Exception e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Fresh data, no windows, no shared connection, no recorded exit. */
    static void reset() throws Exception
    {
        closeAll();
        if (BaseDataSource.getConnection() != null)
            BaseDataSource.getConnection().close(); // ends a transaction a failed test left open
        TestDb.reset();
        BaseDataSource.setDBConnection(null);
        exitStatus = null;
    }

    static void closeAll() throws Exception
    {
        EventQueue.invokeAndWait(() ->
        {
            for (Window w : Window.getWindows())
            {
                kept.add(w);
                w.dispose();
            }
        });
    }

    /** Runs riw's main on its own thread, as the command line does, and returns its frame. */
    static Frame startRiw(String... args)
    {
        launch(args);
        return (Frame)window("Profile Information");
    }

    static void launch(String... args)
    {
        Thread t = new Thread(() ->
        {
            try
            {
                Class.forName("riw").getMethod("main", String[].class).invoke(null, (Object)args);
            }
            catch (Exception e)
            {
                // an exit ends main with the trap's exception
            }
        });
        t.start();
    }

    /** Waits for a showing window that passes the test. */
    static Window window(Predicate<Window> test)
    {
        Window[] found = new Window[1];
        waitFor(() -> (found[0] = showing(test)) != null);
        // With no window manager, the JDK may keep a stale location for a window that was moved
        // before it showed, so clicks would miss; one more move makes both agree.
        Window w = found[0];
        EventQueue.invokeLater(() ->
        {
            Point p = w.getLocation();
            w.setLocation(p.x + 1, p.y);
            w.setLocation(p);
        });
        idle();
        return w;
    }

    static Window window(String title)
    {
        return window(titled(title));
    }

    /** A showing window that passes the test, or null. */
    static Window showing(Predicate<Window> test)
    {
        for (Window w : Window.getWindows())
            if (w.isShowing() && test.test(w))
                return w;
        return null;
    }

    static Predicate<Window> titled(String title)
    {
        return w -> title.equals(w instanceof Frame ? ((Frame)w).getTitle()
            : w instanceof Dialog ? ((Dialog)w).getTitle() : null);
    }

    /** Fills in the Connect dialog and presses its default button; returns the dialog. */
    static Window login(String user, String password, String database)
    {
        Window dialog = window("Connect");
        type(user);
        keys(KeyEvent.VK_TAB);
        type(password);
        keys(KeyEvent.VK_TAB);
        type(database);
        keys(KeyEvent.VK_ENTER);
        return dialog;
    }

    /** Clicks the tab of the page. */
    static void tab(RITab tabs, int page)
    {
        Rectangle r = tabs.getBoundsAt(page);
        click(tabs, r.x + r.width / 2, r.y + r.height / 2, 1);
    }

    static <T> T find(Container root, Class<T> type, Predicate<T> test)
    {
        for (Component c : root.getComponents())
        {
            if (type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            if (c instanceof Container)
            {
                T t = find((Container)c, type, test);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static <T> T find(Container root, Class<T> type)
    {
        return find(root, type, t -> true);
    }

    static void click(Component c, int x, int y, int count)
    {
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + x, p.y + y);
        for (int i = 0; i < count; i++)
        {
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        idle();
    }

    static void click(Component c)
    {
        click(c, c.getWidth() / 2, c.getHeight() / 2, 1);
    }

    /** Clicks the run list's row. */
    static void clickRun(RIListRuns runs, int row)
    {
        int height = runs.getPreferredSize().height / runLabels(runs).size();
        click(runs, 20, row * height + height / 2, 1);
    }

    static List<String> runLabels(RIListRuns runs)
    {
        List<String> labels = new ArrayList<>();
        for (int i = 0; runs._root.getItem(i) != null; i++)
            labels.add(runs._root.getItem(i).getLabel());
        return labels;
    }

    /** Presses the keys together, e.g. VK_CONTROL and VK_A. */
    static void keys(int... codes)
    {
        for (int code : codes)
            robot.keyPress(code);
        for (int i = codes.length - 1; i >= 0; i--)
            robot.keyRelease(codes[i]);
    }

    static void type(String text)
    {
        for (char ch : text.toCharArray())
        {
            int code = KeyEvent.getExtendedKeyCodeForChar(ch);
            if (Character.isUpperCase(ch))
                keys(KeyEvent.VK_SHIFT, code);
            else
                keys(code);
        }
        idle();
    }

    /** Chooses a menu item, as the menu does: the item gets its action event. */
    static void menu(Frame frame, String menu, String item)
    {
        MenuBar bar = frame.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++)
        {
            Menu mu = bar.getMenu(m);
            for (int i = 0; mu.getLabel().equals(menu) && i < mu.getItemCount(); i++)
            {
                MenuItem mi = mu.getItem(i);
                if (mi.getLabel().trim().equals(item))
                {
                    if (mi.isEnabled())
                        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                            new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
                    return;
                }
            }
        }
        fail("no menu item " + menu + " > " + item);
    }

    static boolean menuEnabled(Frame frame, String item)
    {
        Menu file = frame.getMenuBar().getMenu(0);
        for (int i = 0; i < file.getItemCount(); i++)
            if (file.getItem(i).getLabel().trim().equals(item))
                return file.getItem(i).isEnabled();
        throw new AssertionError(item);
    }

    static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            robot.delay(50);
        }
        idle();
    }

    /** Lets the event queue work off what the robot did. */
    static void idle()
    {
        robot.delay(100);
        try
        {
            EventQueue.invokeAndWait(() -> { });
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    static void keep(Object o)
    {
        kept.add(o);
    }
}
