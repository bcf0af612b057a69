package oracle.de.riproxy;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.de.de_utj.de_utj_uiBase;
import oracle.de.ui.runinformation.ProfileEventListener;
import oracle.de.ui.runinformation.RIWindow;
import oracle.ewt.lwAWT.BufferedPanel;

/**
* <p>Title: RIWindowProxy Class to provide a way of communicating with the GUI
*/

public class RIWindowProxy extends de_utj_uiBase{

   // set by createPanel() during super construction, so no initializer here
   RIWindow _riw;

   /**
     * Constructor
     */
    public RIWindowProxy() {
        super();
    }

    public void setAppIcon(Frame debWin){
      _riw.setAppIcon(debWin);
    }

    /**
     * Called from the base constructor. If building the window throws, the message is printed and
     * null is returned, so getPanel gives null.
     */
    protected  BufferedPanel createPanel(){
      try {

        _riw = new RIWindow();
        BufferedPanel bp = new BufferedPanel();

        bp.setLayout(new BorderLayout());

        bp.add(_riw, BorderLayout.CENTER);

        return bp;
      }
      catch(Exception e) {
        System.out.println(e.getMessage());
        return null;
      }
    }

    /**
     * Adds a String overload beside the inherited long and connection ones. It takes the handle
     * path through setConnection.
     */
    public void setSharedConnection(String handle)
    {
        setConnection(handle);
    }

    /**
     * Returns 0 without touching the window when no connection is set. Otherwise the connection is
     * handed to the window again on every call before populating.
     */
    public int poppulate(){
      if(getDBConnection()==null){
        System.out.println("Oracle Connection is null.");
        return 0;
      }else{
        _riw.setDBConnection(getDBConnection());
      }

      return _riw.poppulate();

    }

    /**
     * Method used to set up the listener which will get invoked at the
     * time the RIWindow selection changes
     */
    public void addProfileEventListener(ProfileEventListener listener){
      _riw.addProfileEventListener(listener);
    }

    public void printRIProfile(){
      _riw.printRIProfile();
    }
    public void exportRIProfile(){
      _riw.exportRIProfile();
    }
    public void deleteRIProfile(){
      _riw.deleteRIProfile();
    }

    public Object getDataSrc(){
      return _riw.getDataSrc();
    }

    public int  getCurRunId(){
      return _riw.getCurRunId();
    }

}
