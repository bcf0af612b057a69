package oracle.de.ui.runinformation;

import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.backend.runinformation.RIObjectRun;
import oracle.de.backend.runinformation.RIObjectRunList;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeEditListener;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeSingleSelection;

/*
* class RIListRuns extends DTree
*
* Specialized class of DTree class. It is used 
* to implement the list of runs which are displayed by the RIWindow.
*
*
*/

public class RIListRuns extends DTree implements DTreeSelectionListener, DTreeEditListener {

	// Variables
	RIObjectRunList 	_ds;
	RIWindow 			_Host;
	DTreeSimpleRoot 	_root;
	RIRunTreeItem  	_CurSelRun;

	// Private method: initialize class variables
	private boolean _init() {

		// A new root is made on each call, so refresh starts from an empty list instead of
		// appending to the old items.
		_root = new DTreeSimpleRoot();

		this.setRoot(_root);
		// Single selection lets dTreeSelectionChanged read only the first item of each range.
		this.setSelection(new DTreeSingleSelection());
		// Removed first, so a refresh does not register them twice.
		this.removeSelectionListener(this);
		this.removeEditListener(this);
		this.addSelectionListener(this);
		this.addEditListener(this);
		this.setDecoration(null);
		this.setEditable(true);

		return true;
	}

	// Default constructor
	RIListRuns() {
		_init();
	}

	RIListRuns(RIWindow aHost, RIObjectRunList aDS) {
		_ds = aDS;
		_Host = aHost;
		_init();
	}

	// Set the Host for the instance - the Run Information Window
	protected void setHost(RIWindow Host) {
		_Host = Host;
	}

	// Set DataSource for instance (i.e.: the runs as an RIObjectRunList object)
	protected void setDataSource(RIObjectRunList ds) {
		_ds = ds;
	}

	// Populate list of runs.
	protected int poppulate(boolean anExpand) {

		int i;

		RIObjectRun tmp;

		int rv = _ds.getRunsCount();

		// Items are appended in data-source order, so tree index i matches getRun(i) until an item
		// is deleted. The run count is returned.
		for (i = 0; i < rv; i++) {
			tmp = _ds.getRun(i);

			_root.addItem(new RIRunTreeItem(tmp.getRunId(), tmp.getRunName()));
		}

		// Select either the first or the last run; with no runs nothing is selected.
		if (rv == 0)
			return rv;
		if (anExpand) {
			// True selects the first run and false selects the last. The selection fires
			// dTreeSelectionChanged, so the host must be set before this runs.
			this.getSelection().selectItem(_root.getItem(0));
		} else {
			this.getSelection().selectItem(_root.getItem(i-1));
		}
		return rv;
	}

	// Accessors for the attributes of the selected run.
 	protected int getSelectedItemRunId() {
  		return _CurSelRun.getRunId();
	}

 	protected String getSelectedItemRunName() {
  		return _CurSelRun.getRunName();
	}

	protected RIRunTreeItem getCurSelItem() {
		return _CurSelRun;
	}

	// Set object cursor on a run
	protected void setCurSelItem(RIRunTreeItem anItem) {
		_CurSelRun = anItem;
	}

	protected void deleteCurSelItem() {
		if (_CurSelRun != null) {
			int i = _CurSelRun.getIndex();
			_root.removeItems(i, 1);
			// The item before the deleted one is selected, or the new first item when the first
			// was deleted.
			this.getSelection().selectItem(_root.getItem(i > 0 ? i-1 : 0));
		}
	}

	protected void refresh() {
		_init();
		// Rebuilds the list from the data source and selects the first run.
		poppulate(true);
	}

	public void dTreeSelectionChanging(DTreeSelectionEvent e) {
	}

	// Intercepting the selection event to communicate to the Host which instance
	// should be focused
	public void dTreeSelectionChanged(DTreeSelectionEvent e) {
		RIRunTreeItem tmp;

		int newId = -1;
		int oldId = -1;
		String RunName = "";

		// Ids stay -1 when there is no old or new selection. RunName is the old item's label,
		// which may hold an edit just made.
		if ((tmp = (RIRunTreeItem)e.getOldSelectionRanges().getFirstItem()) != null) {
			oldId = tmp.getRunId();
			RunName = tmp.getLabel();
		}

		tmp = (RIRunTreeItem)e.getNewSelectionRanges().getFirstItem();
		setCurSelItem(tmp);
		if (tmp != null) {
			newId = tmp.getRunId();
			// Run id 0 is never editable. The flag is set again on each selection, and
			// dTreeItemEditing cancels any edit that still starts on that run.
			if (newId == RIDataSource.RISUMMARYRUNID) {
				this.setEditable(false);
			} else {
				this.setEditable(true);
			}
		}

		_Host.runSelectionChanged(newId, oldId, RunName);
	}

	public void dTreeItemEditCancelled(DTreeItemEvent e) {
	}

	public void dTreeItemEditing(DTreeItemEvent e) {
		RIRunTreeItem tmp;

		tmp = (RIRunTreeItem)e.getItem();
		// The run with id 0 cannot be edited
		if (tmp.getRunId() == RIDataSource.RISUMMARYRUNID) {
			this.cancelEdit();
		}
	}

	public void dTreeItemEdited(DTreeItemEvent e) {
		RIRunTreeItem tmp;

		tmp = (RIRunTreeItem)e.getItem();
		if (tmp != null) {
			// Only the modified flag is set here. The new name is read later from the item label
			// through getRunName.
			_ds.getRunByRunId(tmp.getRunId()).setModified(true);
		}
	}
}
