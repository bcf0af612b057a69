package oracle.de.ui.runinformation;

import java.awt.Graphics;
import java.awt.PrintJob;

import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.backend.runinformation.RIObjectPU;
import oracle.de.backend.runinformation.RIObjectPUDetails;
import oracle.de.backend.runinformation.RIResource;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;

/**
 * Three-page tab panel (by run, by program unit, by line) that listens to its own tab changes, so
 * switching pages reloads the newly shown page for the current run id.
 */
public class	RITab
	extends		TabPanel
	implements	TabPanelListener
{
   RIWindow			_Host;
   RIDataSource		_ds;
   RIResource		_rs;

   /*By Run page objects*/
   RISpreadSummary	_riss;
   TabPanelPage 	_RITabPanelPageByRun; //Tab Panel page by run
   TabPanelPage 	_RITabPanelPageByPU; //Tab Panel page by PU
   TabPanelPage 	_RITabPanelPageByLine; //Tab Panel page by Line
   RITextRunComment	_ritxs; //By Run Comment text area
   Splitter			_risps;

   /*By Program Units page objects*/
   RISpreadByPU		_risbp; //By program Units Profile Summary spread 
   RISpreadPUDetails	_risbpd; //PU Details profile spread
   RISpreadPUSrc	_rispusrc; //Source code of program unit
   RISpreadPUSrc	_rispusrcByLine; //Source code of program unit
   RISpreadByLine	_risbl; //By Line Profile spread
   Splitter			_rispbp;
   Splitter			_rispsrc;
   Splitter			_rispByLine;
   ScrollBox		_sbbptop;
   ScrollBox		_sbbpbot;
   ScrollBox		_sbbl;
   ScrollBox		_sbbpsrc;
   ScrollBox		_sbsrcbl;
  
   int				_CurRunId;

   /**
    * Needs _ds set first, since every spread takes its header names from the resource object.
    * Pages are added in the order By Run, By PU, By Line.
    */
   private boolean _init()
   {
      /*By Run page objects*/
      _rs=	_ds.getResObject();
      _riss=new RISpreadSummary(this, _rs.getRIRSHeaderNames());
      _ritxs=new RITextRunComment(this);
      _risps=new Splitter(_riss, _ritxs, true);
      _RITabPanelPageByRun=this.addPage(_rs.getByRunCaption(), _risps);    
   
      /*By Program Units page objects*/
      _risbp=new RISpreadByPU(this, _rs.getRIBPHeaderNames());
      _risbpd=new RISpreadPUDetails(this, _rs.getRIBPDHeaderNames());
      _rispusrc=new RISpreadPUSrc(this, _rs.getRISrcHeaderNames());
      _sbbptop=new ScrollBox(_risbp,0,0);
      _sbbpbot=new ScrollBox(_risbpd,0,0);
      _sbbpsrc=new ScrollBox(_rispusrc,0,0);
      // The details/source pane stays hidden until a program unit row is picked;
      // PUSpreadRowSelected shows it.
      _rispsrc=new Splitter(_sbbpbot,_sbbpsrc,true);
      _rispsrc.setVisible(false);
      _rispbp=new Splitter(_sbbptop,_rispsrc,true);
      _RITabPanelPageByPU=this.addPage(_rs.getByPUCaption(),_rispbp);
      
      /*By Line Profile page objects*/
      _risbl=new RISpreadByLine(this,_rs.getRIBLHeaderNames());
      _sbbl=new ScrollBox(_risbl,0,0);
      
      _rispusrcByLine=new RISpreadPUSrc(this, _rs.getRISrcHeaderNames());
      _sbsrcbl=new ScrollBox(_rispusrcByLine,0,0);
      _rispByLine=new Splitter(_sbbl,_sbsrcbl,true);
      // The By Line source pane stays hidden until PUDSpreadRowSelected loads source for a detail
      // row.
      _rispusrcByLine.setVisible(false);
      
      _RITabPanelPageByLine=this.addPage(_rs.getByLineCaption(),_rispByLine);
      
      // Registered only after all three pages exist, because the handler compares against every
      // page field.
      this.addTabPanelListener(this);
      return true;
   }   
   
   //constructor
   RITab()
   {
      this.setHost(null);
      this.setDataSource(null);
   }
   
   RITab(RIWindow rihost, RIDataSource ds)
   {
      this.setHost(rihost);
      this.setDataSource(ds);
      this._init();
   }   
 
   protected void setHost(RIWindow rihost)
   {
      _Host=rihost;
   }
   
   protected void setDataSource(RIDataSource ds)
   {
      _ds=ds;
   }
   
   protected String getRunComment(int RunId)
   {
      // Returns whatever the single comment area holds now, which is the text of the run last
      // loaded into it.
      return _ritxs.getText();
   }
   
   protected int getCurRunId()
   {
      return _CurRunId;
   }
   
   /**
    * tabId 1 prints the run summary and comment, 2 the PU list, and 3 the details of whichever of
    * the PU or Line pages is selected. AllPages passes -1 as the range end. Otherwise nPageTo is
    * passed, so pages 2 to 5 give nPageFrom 2 and nPageEnd 5. A negative start or an end before the
    * start prints nothing.
    */
   public void printContents(PrintJob		pj, 
   							 BufferedFrame	bufferedFrame, 
							 int		tabId, 
							 boolean	AllPages, 
							 int		nPageFrom, 
							 int		nPageTo)
   {
	  int nPageEnd;
 
      if (AllPages) 
         nPageEnd=-1;
      else
      {	
	     if ((nPageFrom < 0) || (nPageTo < nPageFrom))
	        return;
         nPageEnd=nPageTo;
      }  
	
      if (tabId == 1)
      {
      	 String toprint=_riss.getPrintableContent()+ _ritxs.getPrintableContent();
      	 Graphics g0= pj.getGraphics();
      	 // The whole summary is drawn as one string at x 20, a quarter of the way down the page.
      	 g0.drawString(toprint, 20, pj.getPageDimension().height/4);
      	 // Disposing the page graphics finishes the page.
      	 g0.dispose();
      }   
      
      if (tabId == 2)
      	_risbp.printContents(pj, bufferedFrame, nPageFrom,nPageEnd);
      
      // Tab 3 prints nothing while the By Run page is selected.
      if ((tabId == 3) && (this.getSelectedPage()==_RITabPanelPageByPU))
         _risbpd.printContents(pj, bufferedFrame, nPageFrom, nPageEnd);	
      if ((tabId == 3) && (this.getSelectedPage()==_RITabPanelPageByLine))
         _risbl.printContents(pj, bufferedFrame, nPageFrom, nPageEnd);	   
   }
   
   /**
    * Numbers match printContents' tabId; -1 when no known page is selected.
    */
   public int getDisplayedTab()
   {
	   if (this.getSelectedPage()==_RITabPanelPageByRun)
		  return 1;
	   if (this.getSelectedPage()==_RITabPanelPageByPU)
		  return 2;
	   if (this.getSelectedPage()==_RITabPanelPageByLine)
		  return 3;	   

	   return -1;
   }
   
   /**
    * Loads only the visible page; the others load when their tab is selected. Always returns 0.
    */
   protected int poppulate(int RunId, boolean otherRun)
   {
      _CurRunId=RunId;
      if (this.getSelectedPage() == _RITabPanelPageByRun)
      {
         _riss.setDataSource(_ds.getRunsList(), _CurRunId);
         _riss.poppulate();
         _ritxs.setDataSource(_ds.getRunsList().getRunByRunId(_CurRunId));
         _ritxs.poppulate();
         // Run id 0 hides the comment area.
         if (_CurRunId==RIDataSource.RISUMMARYRUNID)
         {
	        _ritxs.setVisible(false);
         }
         else
         	_ritxs.setVisible(true);         
      }
      else
      if (this.getSelectedPage() == _RITabPanelPageByPU)
      {
        // Reference comparison: reloads only when this run's PU list is a different object.
        // Clearing first empties the details and source spreads and hides their pane, so nothing
        // from the previous run stays on screen.
        if (_risbp.getDataSource()!=(_ds.getRunsList().getRunByRunId(_CurRunId).getPUList()))
        {
           _risbp.setDataSource(null);
           _risbp.poppulate();
           _risbpd.setDataSource(null);
           _risbpd.poppulate();
           _rispusrc.setPUSrcDataSource(null);
           _rispusrc.poppulate(null);
           _rispsrc.setVisible(false);
          
           _risbp.setDataSource(_ds.getRunsList().getRunByRunId(_CurRunId).getPUList());
           _risbp.poppulate();
         }
      }   
      else
      if (this.getSelectedPage() == _RITabPanelPageByLine)
      {
        if (_risbl.getDataSource()!=(_ds.getRunsList().getRunByRunId(_CurRunId).getPUList()))   
        {
         	_risbl.setDataSource(null);
         	_risbl.poppulate();
         	// The source pane shows the previous run's unit, so it is hidden until a row is
         	// picked again.
         	_rispusrcByLine.setVisible(false);
        	
         	_risbl.setDataSource(_ds.getRunsList().getRunByRunId(_CurRunId).getPUList());      
         	_risbl.poppulate();
       	}
      } 
      
      return 0;
   }
   
   /**
    * On the PU page this only moves the source selection to the detail's line. On the Line page
    * the source pane appears only if loading returns true.
    */
   protected void PUDSpreadRowSelected(RIObjectPUDetails PUDetails )
   {
   	if (this.getSelectedPage()==_RITabPanelPageByPU)
   		_rispusrc.selectRow(PUDetails.getLine());
   	else
   	if (this.getSelectedPage()==_RITabPanelPageByLine)
   		if (_rispusrcByLine.poppulate(PUDetails.getPUOwner(), PUDetails.getPUType(), PUDetails.getPUName(), PUDetails.getLine()))
   		{
   			_rispusrcByLine.setVisible(true);   
   		}
   }

   protected void PUSpreadRowSelected(RIObjectPU PUN)
   {
   	_rispsrc.setVisible(true);
        
   		
   	_risbpd.setDataSource(PUN.getPUDetailsList());
   	_risbpd.poppulate();
   		
   	
   	_rispusrc.setPUSrcDataSource(PUN.getPUSrcList());
   	_rispusrc.poppulate(PUN.getPUDetailsList());
   }
   
   /*-----------TabPanel Listener for spreads ---------------------------------------------*/
   public void	tabPanelSelectionChanged(TabPanelEvent ev)
   {
      // Same run id, reloaded for the page just selected.
      poppulate(this._CurRunId, false);
   }

   public void 	tabPanelSelectionChanging( TabPanelEvent e )
   {

   }
}
