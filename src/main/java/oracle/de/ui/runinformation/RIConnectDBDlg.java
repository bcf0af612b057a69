/*
 * Login dialog, modal when the caller asks for it, that collects a user name, password and
 * database name. After the dialog is disposed, callers read the public user, pass and dbname
 * fields and check isCancelled: OK copies the three text fields into those fields and clears
 * isCancelled, while Cancel leaves it set.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class RIConnectDBDlg extends BufferedDialog implements ActionListener
{

  private static final String  _DISMISS_WINDOW  = "Dismiss Window";
  private static final String  _ON_OK           = "OK_CLICKED";


  public boolean isCancelled;
  private LWLabel lbUser;
  private LWLabel lbPass;
  private LWLabel lbDb;
  private LWPasswordField lwtfPass;
  private LWTextField lwtfUser;
  private LWTextField lwtfDb;

  public String user;
  public String pass;
  public String dbname;


  public RIConnectDBDlg(Frame dpa_main, String str, boolean modal)
  {
    super(dpa_main, str, modal);
    try
    {
      // _jbInit must run first because _varInit reads the text fields it creates; if _jbInit
      // throws, the exception is printed, _varInit is skipped and the public string fields remain
      // null.
      _jbInit();
      _varInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void _varInit()
  {
    // Copies the current text into the public fields. It is called once at construction and again
    // on OK, so the values reflect what was typed.
    user    = lwtfUser.getText();
    pass    = lwtfPass.getText();
    dbname  = lwtfDb.getText();
  }

  private void _jbInit() throws Exception
  {
    this.setTitle("Connect");
    setResizable(false);
    // Defaults to cancelled, so any close that does not go through OK reports a cancel.
    isCancelled = true;

    // creating the panels
    BufferedPanel pnlToUse   = new BufferedPanel();
    BufferedPanel pnlPass    = new BufferedPanel();
    BufferedPanel pnlDb      = new BufferedPanel();
    BufferedPanel pnlCenter  = new BufferedPanel();
    BufferedPanel pnlCenterR = new BufferedPanel();
    BufferedPanel pnlCenterL = new BufferedPanel();
    BufferedPanel pnlBottom  = new BufferedPanel();

    BufferedPanel pnlPaddingBottom  = new BufferedPanel();

    // Text field.
    lbUser = new LWLabel("User Name ");
    lbPass = new LWLabel("Password  ");
    lbDb   = new LWLabel("Database  ");
    lwtfUser = new LWTextField(31);
    lwtfPass = new LWPasswordField(31);
    lwtfDb   = new LWTextField(31);

    lwtfUser.requestFocus();

    pnlToUse.setLayout(new BorderLayout());
    pnlToUse.add(lwtfUser, BorderLayout.EAST);
    pnlToUse.add(lbUser, BorderLayout.WEST);

    pnlPass.setLayout(new BorderLayout());
    pnlPass.add(lbPass, BorderLayout.WEST);
    pnlPass.add(lwtfPass, BorderLayout.EAST);

    pnlDb.setLayout(new BorderLayout());
    pnlDb.add(lbDb, BorderLayout.WEST);
    pnlDb.add(lwtfDb, BorderLayout.EAST);


    // Buttons
    ButtonBar pnlOkCan = new ButtonBar();
    LWButton button = new LWButton("OK");
    LWButton buttonCancel = new LWButton("Cancel");
    button.setActionCommand(_ON_OK);
    buttonCancel.setActionCommand(_DISMISS_WINDOW);
    button.addActionListener(this);
    buttonCancel.addActionListener(this);
    button.setDefault(true);
    pnlOkCan.add(button);
    pnlOkCan.add(buttonCancel);

    // Four rows in one column with 5-pixel gaps: user, password, database, then the button bar.
    pnlCenter.setLayout(new GridLayout(4,1,5,5));
    pnlCenter.add(pnlToUse);
    pnlCenter.add(pnlPass);
    pnlCenter.add(pnlDb);
    pnlCenter.add(pnlOkCan);

    // making the final out put layout
    setLayout(new BorderLayout());
    add(pnlCenter, BorderLayout.CENTER);
    add(pnlCenterR, BorderLayout.NORTH);
    add(pnlBottom, BorderLayout.SOUTH);
    add(pnlPaddingBottom,BorderLayout.EAST);
    add(pnlCenterL, BorderLayout.WEST);
    pack();
  }

  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    LWComponent source = (LWComponent) ae.getSource();

    // When a push button fires without an action command, its label is used as the command
    // instead.
    if (command == null && source instanceof PushButton)
      command = ((PushButton) source).getLabel();
    if (command.equals(_DISMISS_WINDOW))
    {
      isCancelled = true;
      dispose();
    } else if (command.equals(_ON_OK))
    {
      // The text is copied before dispose so the caller sees the final input, and isCancelled is
      // cleared only on this path.
      _varInit();
      isCancelled = false;
      dispose();
    }
  }
}
