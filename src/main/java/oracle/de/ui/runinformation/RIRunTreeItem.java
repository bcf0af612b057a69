package oracle.de.ui.runinformation;

import oracle.ewt.dTree.DTreeSimpleChild;

/*
* class RIRunTreeItem extends DTreeSimpleChild
*
* This class implements a single run from the list of runs which is rendered by the RIListRuns class.
*
*
*/

public class RIRunTreeItem extends DTreeSimpleChild {

	int _RunId;
	String _RunName;

	RIRunTreeItem(int RunId, String RunName) {	
		super(RunName, null);
		_RunId = RunId;
		_RunName = RunName;
	}

	protected int getRunId() {
		return _RunId;
	}

	// Return the current label of the item, which may have been edited in the tree.
	protected String getRunName() {
		// The label is returned instead of _RunName, which keeps only the name given at
		// construction, so edits made in the tree are seen.
		return getLabel();
	}
}
