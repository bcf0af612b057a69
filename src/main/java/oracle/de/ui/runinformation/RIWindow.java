/*
 * Builds the profile viewer: a toolbar above a splitter holding the run list and the tab panel,
 * all fed by one RIDataSource. runSelectionChanged handles a change of run by saving the previous
 * run's comment if it was modified, refilling the tab panel and notifying profile listeners such
 * as the toolbar. The toolbar calls back into print, export and delete, which act on _CurRunId or
 * the run list's selected item.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.PrintJob;
import java.util.Enumeration;

import oracle.de.backend.runinformation.BaseDataSource;
import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.backend.runinformation.RIResource;
import oracle.ewt.alert.Alert;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.util.WindowUtils;
import oracle.jdbc.driver.OracleConnection;

public class	RIWindow extends LWComponent
{
	//nodes
	RIDataSource		_rids;
	ScrollBox			_RIScrollBoxTree;
	Splitter			_RISplitter;
	RIListRuns			_RIRuns;
	RITab				_rit;	
	RIToolBar			_ritb;
	RIResource			_rirsrc;
	
	ScrollBox			_RITreeScrollBox;
	
	String				_ConObj;
	
	int					_CurRunId;
	
	/**
	 * Stays null until the first addProfileEventListener; event dispatch is skipped while it is
	 * null.
	 */
	ListenerManager		_listeners=null;
	
    /**
     * Marks that no run is selected; runSelectionChanged then skips saving or refilling for that
     * side.
     */
    private int  			RIUNINVALIDNODEID=-1;
    private double 			RIWINDOW_SPLITTER_RATIO=0.2;
	
	
	//constructor
    public RIWindow()
    {
    	this._rids=new RIDataSource("Images");
    	
    	this.initializeUI();
    }
    
    public RIWindow(String ConnectString)
    {
	
		this._ConObj=ConnectString;

		this._rids=new RIDataSource("Images", ConnectString);
		
				
		this.initializeUI();
		this.poppulate();
    }
    
    public RIWindow(String ConnectString, String User, String Password)
    {
		// The connect string travels with the credentials to the data source instead of being kept
		// here.
		this._ConObj=null;

		this._rids=new RIDataSource("Images",ConnectString, User, Password);
		
		this.initializeUI();
	
		this.poppulate();	
    }
	
	
	private void initializeUI()
	{
		// Fetched first because the toolbar and the tab panel take captions, images and header
		// names from it.
		this._rirsrc=this._rids.getResObject();
		
		this.setLayout(new BorderLayout());
		
		// Must be cleared before _ritb.poppulate, which registers the toolbar and so creates the
		// manager; clearing it afterwards would drop that registration.
		this._listeners=null;

		/* Add toolbar */
        _ritb=new RIToolBar(this, this._rirsrc);
        _ritb.poppulate();
        this.add(_ritb, BorderLayout.NORTH);
	
   		_RIRuns=new RIListRuns();
   		_RIRuns.setHost(this);
   		_RITreeScrollBox=new ScrollBox(_RIRuns,0,0);
   		
   		/*Add Tab Panel*/
   		_rit=new RITab(this,this._rids);	
	
    	_RISplitter=new Splitter(_RITreeScrollBox, _rit, false);
    	
    	this.add(_RISplitter, BorderLayout.CENTER);
        
    	_RISplitter.setSizeRatio(RIWINDOW_SPLITTER_RATIO);
	}
	
    
    public void setDBConnection(OracleConnection con)
    {
    	BaseDataSource.setDBConnection(con);
   	
    }
    
	public int poppulate()
	{
		// The data source loads first so getRunsList returns the filled list; the run list's
		// poppulate result is returned.
		this._rids.poppulate();
		this._RIRuns.setDataSource(_rids.getRunsList());
		return this._RIRuns.poppulate(false);
		
	}
	
	//Event handlers
	public void runSelectionChanged(int nowRunId, int prevRunId, String prevRunName)
	{
	   
		// Saving must come before _rit.poppulate, since getRunComment reads whatever the comment
		// area holds and the refill loads the new run's text.
		if ((prevRunId != RIUNINVALIDNODEID) && _rids.isRunModified(prevRunId))
		{
		
			String RunComment=this._rit.getRunComment(prevRunId);
	
			_rids.saveRun(prevRunId,prevRunName, RunComment);
		}
		
		if (nowRunId != RIUNINVALIDNODEID)
        	this._rit.poppulate(nowRunId, true);

		// Updated even for -1, so print and export then use -1.
		_CurRunId=nowRunId;
		
		if (_listeners!=null)
			this.processProfileEventObject(new ProfileEventObject(this, nowRunId /* new run id*/, prevRunId /*prev run id*/, ProfileEventObject.RUN_SELECTION_CHANGED));
		
	}
		
	
    public void printRIProfile()
    {
        // Hidden frame that owns the system print dialog and is disposed on every path after it.
        BufferedFrame bf=new BufferedFrame();
        
        RIPrintDlg p = new RIPrintDlg(WindowUtils.parentFrame(this),
                        this._rirsrc.getPrintDlgTitle(), true);
        // Preselects options from the shown tab: 1 run, 2 units, 3 by line, -1 none.
        p.setOptions(_rit.getDisplayedTab());
                
        WindowUtils.centerWindow(p, WindowUtils.parentFrame(this));
        p.setVisible(true);
        
        if (p.isCancelled)
            return;
            
        // getPrintJob shows the system print dialog and returns null when it is cancelled.
        PrintJob job=this.getToolkit().getPrintJob(bf, "PL/SQL Profile  RunId:  " + this._CurRunId, null);   	
     
        if (job==null)
        {
        	// The hidden frame owned the system dialog, so it is disposed here too.
        	bf.dispose();
        	return;
        }
        
        // Each chosen section prints into the same job in this order; the run section ignores its
        // page range.
        if (p.isRunInfoSelected)
        	this._rit.printContents(job, bf, 1, false, 0, 0);
        
        if (p.isPUListSelected)
        	this._rit.printContents(job, bf, 2, p.isPUListAllSelected, p.puListFrom, p.puListTo);
        
        if (p.isPUDetailsSelected)
        	this._rit.printContents(job, bf, 3, p.isPUDetailsAllSelected, p.puDetailsFrom, p.puDetailsTo);
        
        job.end();    

        bf.dispose();
        p.dispose();     
    }
	
    public void exportRIProfile()
    {
    	ExportFileDialog fd = new ExportFileDialog(WindowUtils.parentFrame(this),
                        this._rirsrc.getExportDlgTitle(), FileDialog.SAVE); 
                 
        fd.setFilenameFilter(fd);
        // Sets the initial file name; the dialog also serves as its own filename filter.
        fd.setFile("*.txt"); 
        
        WindowUtils.centerWindow(fd, WindowUtils.parentFrame(this));
        fd.show();

        String dir=fd.getDirectory(); 
        // Example: directory "/tmp" and file "run.txt" give "/tmp/run.txt"; with no directory the
        // bare file name is used.
        if (dir==null)
        	dir="";
        else
        	dir+=this.getFileSeparator();
        
        String filename= dir + fd.getFile();
        
        // getFile() is null when the dialog was cancelled
        if (fd.getFile() != null)
            this._rids.exportRunId(filename, this._CurRunId);
        fd.dispose();
    }
    
	public void deleteRIProfile()
	{
		// message type 0, buttons 3; result 1 confirms the deletion
		int RetVal=this.showRIAlert(this._rirsrc.getDeleteConfirmMsg()+this._RIRuns.getSelectedItemRunName(), 0, 3,
				this._rirsrc.getDeleteConfirmTitle());
    
        if (RetVal==1)
        {
        	this._DeleteARun();
        }  
	}
	
    /**
     * Returns the index of the button the user chose, as given by runAlert.
     */
    public int showRIAlert(String Message, int messageType, int buttons, String title )
    {
        Alert a=new Alert(Message, messageType, buttons);
        a.setTitle(title);       
        return a.runAlert();
    }
	
	
	//property interaction
	public void setAppIcon(Frame parent)
	{
		parent.setIconImage(this._rirsrc.getAppIcon());
	}	
	
	public Object getDataSrc()
	{
		return this._rids;	
	}

	public int getCurRunId()
	{
		return this._CurRunId;
	}
	
	
	public void addProfileEventListener(ProfileEventListener profilelistener)
	{
		if (this._listeners==null)
			this._listeners = new ListenerManager();
		
		this._listeners.addListener(profilelistener);
	}
	
	public void removeProfileListener(ProfileEventListener profilelistener) 
	{
		this._listeners.removeListener(profilelistener);
    }
	
	protected void processProfileEventObject(ProfileEventObject profilelisteventObject)
	{
		ListenerManager listeners = this._listeners;

		if ( listeners != null )
		{
			Enumeration e = listeners.getListeners();
			if (e!=null)
			{ 
				while ( e.hasMoreElements() )
				{ 
					ProfileEventListener ril = (ProfileEventListener)e.nextElement();	
					// An event with any other id reaches no listener method.
					switch ( profilelisteventObject.getEventID() )
					{
						case ProfileEventObject.RUN_SELECTION_CHANGED:
							ril.runSelectionChanged(profilelisteventObject);
							break;
						
						case ProfileEventObject.RUN_SELECTION_CHANGING:
							ril.runSelectionChanged(profilelisteventObject);
							break;	 
					}
				}
			}
		}
	}
	
	//private members
	
    private boolean _DeleteARun()
    {
    	// The list item is removed only when the data source reports the deletion succeeded.
    	boolean Res=this._rids.deleteRun(this._RIRuns.getSelectedItemRunId());
        if (Res)
        	this._RIRuns.deleteCurSelItem();
        
        return Res;
    }   
    
    private String getFileSeparator()
    {
    	// Platform separator used to join the export directory and file name.
    	return System.getProperties().getProperty("file.separator");
    }
}
