package oracle.de.ui.runinformation;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.BufferedPanel;

/*
* class RIPanel extends BufferedPanel
*
* This class is a version of the RIWindow class which resides in a panel ready to be docked.
*
*
*/

public class RIPanel extends BufferedPanel {

	RIWindow _riw;

	/**
	 * The RIWindow fills the whole panel through BorderLayout.CENTER. The constructors differ only
	 * in which RIWindow constructor they call.
	 */
	public RIPanel(String aTitle) {
		_riw = new RIWindow(aTitle);
		this.setLayout(new BorderLayout());
		this.add(_riw, BorderLayout.CENTER);
	}

	public RIPanel(String aTitle, String ConStr, String model) {
		_riw = new RIWindow(aTitle, ConStr, model);
		this.setLayout(new BorderLayout());
		this.add(_riw, BorderLayout.CENTER);
	}

}
