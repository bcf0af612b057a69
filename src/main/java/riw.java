/*
 * Runs the profiler viewer as a desktop window. main takes a user, password and connect string
 * from the command line or asks for them in a connection dialog. _init opens the connection, hands
 * it to the window proxy, loads the runs and builds the File and Help menus around the proxy's
 * panel. Menu actions and window events delegate to the proxy or end the program, and profile
 * events from the proxy switch the print, export and delete items on or off depending on whether
 * the summary run is selected.
 */
import java.awt.BorderLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.riproxy.RIWindowProxy;
import oracle.de.ui.runinformation.ProfileEventListener;
import oracle.de.ui.runinformation.ProfileEventObject;
import oracle.de.ui.runinformation.RIAboutDlg;
import oracle.de.ui.runinformation.RIConnectDBDlg;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.util.WindowUtils;
import oracle.jdbc.driver.OracleConnection;

public class riw extends BufferedFrame implements WindowListener, ProfileEventListener
{
    riw _thisFrame;
    RIWindowProxy _rip;
    BufferedPanel _panel;
    OracleConnection _conn;
    MenuItem _mifp, _mife, _mifc;
    MenuItem _mifd;
    MenuItem _miha;

    /**
     * Takes the first three arguments as user, password and connect string; with fewer it falls
     * back to the dialog, and extra arguments are ignored.
     */
    public static void main( String args[] )
    {
        riw frame = null;
        if (args.length >= 3)
            frame = new riw(args[0],args[1],args[2]);
        else
            frame = new riw();
        
        if (frame != null)
        {
            frame.setSize(700,600);
            frame.setVisible(true);
        }
        else
        {
            frame.dispose();
            System.exit(0);
        }
        WindowUtils.centerWindow(frame);
    }

    public riw(String user, String pass, String connect)
    {
        super("riw");
        // On a failed connection the frame is disposed and the whole program exits.
        if (_init(user,pass,connect))
        {
            _thisFrame = this;
            _rip.setAppIcon(_thisFrame);
            // Registered only after _init, because runSelectionChanged touches the menu items
            // _init creates; an earlier event would hit null fields.
            _rip.addProfileEventListener(_thisFrame);
        }
        else
        {
            this.dispose();
            System.exit(0);
        }
    }
    /**
     * Shows a connection dialog on its own blank frame and builds the window from the values
     * entered; cancelling exits.
     */
    public riw()
    {
        super("riw");
        BufferedFrame frame1 = new BufferedFrame();
        RIConnectDBDlg dialog1 = new RIConnectDBDlg(frame1,"Connection Dialog",true);
        WindowUtils.centerWindow(dialog1);
        dialog1.setVisible(true);

        // The dialog's fields are read as soon as setVisible returns, so its cancel flag, user,
        // password and database name must be set by then.
        if (dialog1.isCancelled)
        {
            this.dispose();
            System.exit(0);
        }

        if (_init(dialog1.user,dialog1.pass,dialog1.dbname))
        {
            _thisFrame = this;
            _rip.setAppIcon(_thisFrame);
            _rip.addProfileEventListener(_thisFrame);
        }
        else
            System.exit(0);
    }

    private boolean _init(String user, String pass, String connect)
    {
        _rip = new RIWindowProxy();
        _panel = _rip.getPanel();
        // Clearing the field first makes ConnectDB always try a fresh connection here.
        _conn = null;
        try
        {
          ConnectDB(user,pass,connect);
        }
        catch (SQLException e){
            Alert alert = new Alert("Error in connecting to the database. \n"+e.getMessage(),0,1);
            alert.setTitle("Run Information Alert");
            alert.runAlert();
            return false;
        }
        
        if ( _conn != null )
        {
            _rip.setSharedConnection(_conn);
            _rip.poppulate();
        }

        // Menu Construction Code
        MenuBar mb = new MenuBar();
        setMenuBar(mb);
        
        Menu mifile = new Menu("File");
        mb.add(mifile);
        
        _mifd = new MenuItem("Delete... ",new MenuShortcut('D'));
        mifile.add(_mifd);
        
        // Each File item's listener calls one proxy method; the window itself keeps no run state.
        ActionListener _mifdAL = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _rip.deleteRIProfile();
            }
        };
        _mifd.addActionListener(_mifdAL);
        
        _mifp = new MenuItem("Print... ",new MenuShortcut('P'));
        mifile.add(_mifp);
        
        ActionListener _mifpAL = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _rip.printRIProfile();
            }
        };
        _mifp.addActionListener(_mifpAL);
        
        _mife = new MenuItem("Export... ",new MenuShortcut('E'));
        mifile.add(_mife);
        
        ActionListener _mifeAL = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _rip.exportRIProfile();
            }
        };
        _mife.addActionListener(_mifeAL);
        
        // Close Window exits the program at once, like closing the frame.
        _mifc = new MenuItem("Close Window",new MenuShortcut('Q'));
        mifile.add(_mifc);
        
        ActionListener _mifcAL = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                System.exit(0);
            }
        };
        _mifc.addActionListener(_mifcAL);
        
        Menu mihelp = new Menu("Help");
        mb.add(mihelp);
        
        _miha = new MenuItem("About...");
        mihelp.add(_miha);
        ActionListener _mihaAL = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
               // A separate frame serves as the owner of the dialog.
               BufferedFrame abframe = new BufferedFrame();
               RIAboutDlg dialog1 = new RIAboutDlg(abframe,
                                                   "About PL/SQL Profiler",
                                                   true,
                                                   _rip.getDataSrc());
               WindowUtils.centerWindow(dialog1);
               dialog1.setVisible(true);
               // The dialog is modal, so it is closed by now; disposing its frame frees both.
               abframe.dispose();
            }
        };
        _miha.addActionListener(_mihaAL);

        // Main Layout
        setTitle("Profile Information");
        setLayout(new BorderLayout());
        add(_panel,BorderLayout.CENTER);

        pack();
        addWindowListener(this);
        
        // When the proxy's current run is the summary run, id 0, print, export and delete start
        // disabled; runSelectionChanged keeps them in step afterwards.
        if (_rip.getCurRunId() == RIDataSource.RISUMMARYRUNID)
        {
          _mifp.setEnabled(false);
          _mife.setEnabled(false);
          _mifd.setEnabled(false);  
        }
        return true;
    }

    // Below are the EventListener for MainWindow
    public void windowActivated(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }
    
    /**
     * Closing the window ends the program rather than just hiding the frame.
     */
    public void windowClosing(WindowEvent e)
    {
        this.dispose();
        System.exit(0);
    }
    
    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }

    /**
     * Prints the text by placing it in a text area inside a temporary frame, packing the frame so
     * the area has a size, and passing both to PrinterUtils; it returns false whatever the
     * printing does.
     */
    private boolean printContents(String strval)
    {
      BufferedFrame tmpabframe = new BufferedFrame();
      LWTextArea tmpta = new LWTextArea();
      tmpta.setText(strval);
      tmpabframe.add(tmpta, BorderLayout.CENTER);
      tmpabframe.pack();
      PrinterUtils.print(tmpta,
                         null,
                         false,
                         tmpabframe,
                         "Testing Printing",
                         null,
                         null,
                         null,
                         1.0,
                         1.0,
                         1.0,
                         1.0);
      return false;
    }

    /**
     * Returns true only when it opened a new connection; if _conn is already set it leaves it and
     * returns false. Driver or login failures arrive as SQLException.
     */
    private boolean ConnectDB(String user, String pass, String connect) throws SQLException
    {
      if (_conn == null)
      {
        System.out.println("Try registering the driver.");
        DriverManager.registerDriver ( new oracle.jdbc.driver.OracleDriver() );
        System.out.println("Registered the driver.");

        System.out.println("Try Connect to the database:  "+connect+" as user:  "+user);
        _conn = (OracleConnection)DriverManager.getConnection ("jdbc:oracle:oci8:@"+connect,user,pass);
        
        if (_conn==null)
        {
          System.out.println("Could not Connect to the database.");
          return false;
        }
        System.out.println("Connected to the database.");
        return true;
      }
      else
        return false;
    }
    /**
     * For the summary run the three run-specific items are disabled; for any other run they are
     * enabled.
     */
    public void runSelectionChanged(final ProfileEventObject pe)
    {
      if (pe.isSummaryRunId(pe.getNewRunId()))
      {
        _mifp.setEnabled(false);
        _mife.setEnabled(false);
        _mifd.setEnabled(false);
      }
      else
      {
        _mifp.setEnabled(true);
        _mife.setEnabled(true);
        _mifd.setEnabled(true);
      }
    }
    public void runSelectionChanging(final ProfileEventObject pe)
    {
    }
}
