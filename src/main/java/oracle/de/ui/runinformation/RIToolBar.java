/*
 * Toolbar with delete, print and export buttons that sends clicks to the RIWindow host by button
 * id and disables all three while the summary run is selected. poppulate must run once before any
 * run selection event arrives, because it creates the buttons that runSelectionChanged enables and
 * it registers this toolbar with the host.
 */
package oracle.de.ui.runinformation;

import oracle.de.backend.runinformation.RIResource;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarSeparator;

public class	RIToolBar
	extends		ToolBar
	implements	ToolBarActionListener, ProfileEventListener
{
	RIWindow		_Host;

	RIResource		_rs;

	ToolBarButton	_tbbutton_export;
	ToolBarButton	_tbbutton_delete; 
	ToolBarButton	_tbbutton_print; 
	
	/**
	 * Builds no buttons; poppulate does that.
	 */
	RIToolBar(RIWindow Host, RIResource rs)
	{
	  	_Host=Host;
	  	_rs=rs;
	}
 
    protected int poppulate()
    {
    	// The id given to each button is how toolBarItemActionPerformed later tells which one was
    	// clicked.
    	_tbbutton_delete=new ToolBarButton(RIResource.TBBUTTONDELETEID, this._rs.getToolBarButtonImage(RIResource.TBBUTTONDELETEID));
    	_tbbutton_delete.setHelpText(this._rs.getToolBarButtonHelpText(RIResource.TBBUTTONDELETEID));
    	this.addItem(_tbbutton_delete);
	
		this.addItem(new ToolBarSeparator());
	
		_tbbutton_print=new ToolBarButton(RIResource.TBBUTTONPRINTID, this._rs.getToolBarButtonImage(RIResource.TBBUTTONPRINTID));
		_tbbutton_print.setHelpText(this._rs.getToolBarButtonHelpText(RIResource.TBBUTTONPRINTID));
		this.addItem(_tbbutton_print);
	
		this.addItem(new ToolBarSeparator());
	
		_tbbutton_export=new ToolBarButton(RIResource.TBBUTTONEXPORTID, this._rs.getToolBarButtonImage(RIResource.TBBUTTONEXPORTID));
		_tbbutton_export.setHelpText(this._rs.getToolBarButtonHelpText(RIResource.TBBUTTONEXPORTID));
		this.addItem(_tbbutton_export);

		this.addToolBarActionListener(this);
	    // Registering here is what makes RIWindow deliver RUN_SELECTION_CHANGED events to
	    // runSelectionChanged.
	    this._Host.addProfileEventListener(this);
        return 0;
    }
    
    /*------------ EWT event listener interface ----------------------------------*/
    public void	toolBarItemActionPerformed(ToolBarEvent ev)
    {   	 
    	// Ids are compared one by one; an item with any other id does nothing.
    	if (ev.getItem().getID()==RIResource.TBBUTTONEXPORTID)
    		_Host.exportRIProfile();
    	else    			
    	if (ev.getItem().getID()==RIResource.TBBUTTONDELETEID)
    		_Host.deleteRIProfile();   	
    	else
    	if (ev.getItem().getID()==RIResource.TBBUTTONPRINTID)
    		_Host.printRIProfile();   		
    }
    
	public void  runSelectionChanging(ProfileEventObject ev)
	{
		
	}
	   
	public void  runSelectionChanged(ProfileEventObject ev)
	{
        boolean isSummary=ev.isSummaryRunId(ev.getNewRunId());

        // The summary run id disables all three actions; any other run id enables them again.
        _tbbutton_delete.setEnabled(!isSummary);
        _tbbutton_export.setEnabled(!isSummary);
        _tbbutton_print.setEnabled(!isSummary);
	}

}
