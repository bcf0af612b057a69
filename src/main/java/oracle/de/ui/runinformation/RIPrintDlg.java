/*
 * Collects print choices for a run: run statistics, a program unit list and program unit details,
 * the last two each with All or a From/To range. Ticking a checkbox fires itemStateChanged, which
 * enables or disables the dependent controls in a cascade, while setOptions decides which of the
 * two unit checkboxes can be ticked at all. OK runs _validate and, only if it passes, _varInit
 * copies the control states into the public fields before disposing; Cancel sets isCancelled and
 * disposes. Callers read the public fields once the dialog has closed.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.NumberTextField;

public class RIPrintDlg extends BufferedDialog implements ActionListener, 
ItemListener {
/**
 * Used as action commands on the two buttons and matched in actionPerformed to tell them apart.
 */
private static final String _DISMISS_WINDOW = "Dismiss Window";
private static final String _ON_OK = "OK_CLICKED";

public boolean isCancelled;
public boolean isRunInfoSelected;
public boolean isPUListSelected;
public boolean isPUDetailsSelected;
public boolean isPUListAllSelected;
public boolean isPUDetailsAllSelected;

/**
 * Each range bound stays -1 unless its section is ticked with From chosen when OK is accepted.
 */
public int puListFrom;
public int puListTo;
public int puDetailsFrom;
public int puDetailsTo;

private LWLabel lbPULTo,lbPUDTo;

private LWCheckboxGroup PULgroup,PUDgroup;
private LWCheckbox chkPULAll,chkPULFrom;
private LWCheckbox chkPUDAll,chkPUDFrom;
private NumberTextField lwtfPULFrom,lwtfPULTo,
		lwtfPUDFrom,lwtfPUDTo;

private LWCheckbox chkRunInfo;
private LWCheckbox chkPUList;
private LWCheckbox chkPUDetails;

/**
 * _dlgInit must run before _varInit, which reads the controls it creates; at construction both
 * unit sections are unticked, so the ranges stay -1 and no number field is read. Exceptions are
 * printed, not rethrown.
 */
public RIPrintDlg(Frame frame, String str, boolean flag) {
	super(frame,str,flag);
	try {
		_dlgInit();
		_varInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
}

/* Validation rule: ALL or radio of WITHIN: */
private boolean _validate()
{
/* PU List Validation */
	isPUListAllSelected    = chkPULAll.getState();
	
	// The range is checked only when the list is ticked and From is chosen; an empty From or To
	// field fails validation.
	if (chkPUList.getState() == true && isPUListAllSelected == false)
	{	
		if ( (lwtfPULFrom.getNumber() == null) || 
			 (lwtfPULTo.getNumber()   == null) ) return false;
	
		// Read as long so a value beyond int range is rejected here before _varInit narrows it
		// with intValue, e.g. 3000000000 exceeds Integer.MAX_VALUE and fails, as does From 5 with
		// To 3.
		long ln_fr = lwtfPULFrom.getNumber().longValue();
		long ln_to = lwtfPULTo.getNumber().longValue();
	
		System.out.println("PUList Invalid values.  From:  "+ln_fr+"  To:  "+ln_to);
		
		if ( (ln_fr < 0) || (ln_to<0) || (ln_fr>ln_to) ||
			 ln_fr > Integer.MAX_VALUE ||
			 ln_fr < Integer.MIN_VALUE ||
			 ln_to > Integer.MAX_VALUE ||
			 ln_to < Integer.MIN_VALUE )
		{
			System.out.println("PUList Invalid values.  From:  "+ln_fr+"  To:  "+ln_to);
			return false;
		}	
	}//if
	
/* PU Details Validation */
	isPUDetailsAllSelected = chkPUDAll.getState();
	
	// Same rules as the list range: both fields filled, neither negative, From not above To, both
	// within int range.
	if (chkPUDetails.getState() == true && isPUDetailsAllSelected == false)
	{
		if ( (lwtfPUDFrom.getNumber() == null) || 
			 (lwtfPUDTo.getNumber()   == null) ) return false;

	long ln_fr = lwtfPUDFrom.getNumber().longValue();
	long ln_to = lwtfPUDTo.getNumber().longValue();
	
		if ( (ln_fr < 0) || (ln_to < 0) ||
		 	 (ln_fr > ln_to) || 
			 ln_fr > Integer.MAX_VALUE ||
			 ln_fr < Integer.MIN_VALUE ||
			 ln_to > Integer.MAX_VALUE ||
			 ln_to < Integer.MIN_VALUE )
		{
			System.out.println("PUDetails From:  "+ln_fr+"  To:  "+ln_to);
			return false;
		}	
	}//if
	
	return true;
}

/**
 * Called after _validate has passed, so every number field it reads holds a value; bounds of
 * sections that are unticked or set to All remain -1.
 */
private void _varInit()
{
	puListFrom    = -1;
	puListTo      = -1;
	puDetailsFrom = -1;
	puDetailsTo   = -1;

	isRunInfoSelected      = chkRunInfo.getState();
	
	isPUListSelected       = chkPUList.getState();
	if (isPUListSelected)
	{
		isPUListAllSelected = chkPULAll.getState();
		if (isPUListAllSelected == false) 
		{
			puListFrom     = lwtfPULFrom.getNumber().intValue();
			puListTo       = lwtfPULTo.getNumber().intValue();
		}
	}

	isPUDetailsSelected    = chkPUDetails.getState();
	if (isPUDetailsSelected)
	{
		isPUDetailsAllSelected = chkPUDAll.getState();
		if (isPUDetailsAllSelected == false)
		{
			puDetailsFrom  = lwtfPUDFrom.getNumber().intValue();
			puDetailsTo    = lwtfPUDTo.getNumber().intValue();
		}
	}
}

/**
 * Builds a single column of four rows (run statistics, list row, details row, buttons) flanked by
 * empty west and east panels; every range control starts disabled.
 */
private void _dlgInit()
	throws Exception {

	this.setTitle("Print");
	this.setResizable(false);

	BufferedPanel pWest, pCenter, pEast;
	
	pWest    = new BufferedPanel();
	pCenter  = new BufferedPanel();
	pEast    = new BufferedPanel();
	
	BufferedPanel pCenterRunInfo, pNorthCenter, pSouthCenter;
	
	pNorthCenter = new BufferedPanel();
	pSouthCenter = new BufferedPanel();
	
	pCenterRunInfo  = new BufferedPanel();
	
	BufferedPanel pnlPULrow = new BufferedPanel();
	BufferedPanel pnlPUDrow = new BufferedPanel();
	
	BufferedPanel pnlPULR1  = new BufferedPanel();

	BufferedPanel pnlPUL  = new BufferedPanel();
	BufferedPanel pnlPULRight = new BufferedPanel();
	
	BufferedPanel pnlPUD  = new BufferedPanel();
	BufferedPanel pnlPUDRight = new BufferedPanel();
	
	lbPULTo = new LWLabel("To:");
	lbPUDTo = new LWLabel("To:");

	lbPULTo.setEnabled(false);
	lbPUDTo.setEnabled(false);
	
	PULgroup = new LWCheckboxGroup();
	PUDgroup = new LWCheckboxGroup();
	
	// Sharing a group makes All and From mutually exclusive, with All chosen first.
	chkPULAll = new LWCheckbox("All", true, PULgroup);
	chkPULAll.addItemListener(this);
	chkPULFrom = new LWCheckbox("From", false, PULgroup);
	chkPULFrom.addItemListener(this);
	
	chkPUDAll = new LWCheckbox("All", true, PUDgroup);
	chkPUDAll.addItemListener(this);
	chkPUDFrom = new LWCheckbox("From", false, PUDgroup);
	chkPUDFrom.addItemListener(this);
	
	// These stay disabled until the matching section checkbox is ticked.
	chkPUDAll.setEnabled(false);
	chkPUDFrom.setEnabled(false);
	
	chkPULAll.setEnabled(false);
	chkPULFrom.setEnabled(false);
	
	// Range fields accept whole, unsigned numbers only.
	lwtfPULFrom = new NumberTextField(5); 
	lwtfPULFrom.setDecimal(false);
	lwtfPULFrom.setSigned(false);
	lwtfPULTo   = new NumberTextField(5);
	lwtfPULTo.setDecimal(false);
	lwtfPULTo.setSigned(false);
	
	lwtfPUDFrom = new NumberTextField(5);
	lwtfPUDFrom.setDecimal(false);
	lwtfPUDFrom.setSigned(false);
	lwtfPUDTo   = new NumberTextField(5);
	lwtfPUDTo.setDecimal(false);
	lwtfPUDTo.setSigned(false);

	lwtfPULFrom.setEnabled(false); 
	lwtfPULTo.setEnabled(false);
	lwtfPUDFrom.setEnabled(false);
	lwtfPUDTo.setEnabled(false);
	
	// Run statistics starts ticked; both unit sections start unticked.
	chkRunInfo    = new LWCheckbox("Run Statistics  ", true);

	chkPUList     = new LWCheckbox("Program Unit List  ", false);
	chkPUDetails  = new LWCheckbox("Program Unit Details  ", false);

	chkPUList.addItemListener(this);
	chkPUDetails.addItemListener(this);
	
/* PU LIST */
	pnlPULRight.setLayout(new GridLayout(1, 4, 5, 5));
	// One row holds From, its field, the To label and the To field.
	pnlPULRight.add(chkPULFrom);
	pnlPULRight.add(lwtfPULFrom);
	pnlPULRight.add(lbPULTo);
	pnlPULRight.add(lwtfPULTo);
	pnlPUL.setLayout(new BorderLayout());
	// All sits above the From/To row inside the section's right-hand cell.
	pnlPUL.add(chkPULAll, BorderLayout.NORTH);
	pnlPUL.add(pnlPULRight, BorderLayout.SOUTH);
	pnlPULrow.setLayout(new GridLayout(1,2,5,5));
	pnlPULrow.add(chkPUList);
	pnlPULrow.add(pnlPUL);
	
/* PU DETAILS */
	pnlPUDRight.setLayout(new GridLayout(1, 4, 5, 5));
	pnlPUDRight.add(chkPUDFrom);
	pnlPUDRight.add(lwtfPUDFrom);
	pnlPUDRight.add(lbPUDTo);
	pnlPUDRight.add(lwtfPUDTo);
	pnlPUD.setLayout(new BorderLayout());
	pnlPUD.add(chkPUDAll, BorderLayout.NORTH);
	pnlPUD.add(pnlPUDRight, BorderLayout.SOUTH);
	pnlPUDrow.setLayout(new GridLayout(1,2,5,5));
	pnlPUDrow.add(chkPUDetails);
	pnlPUDrow.add(pnlPUD);
	
/* BUTTONS */
	ButtonBar bb = new ButtonBar();

	LWButton okBtn = new LWButton("OK");
	LWButton cancelBtn = new LWButton("Cancel");

	okBtn.setActionCommand(_ON_OK);
	cancelBtn.setActionCommand(_DISMISS_WINDOW);
	
	okBtn.addActionListener(this);
	cancelBtn.addActionListener(this);
	
	bb.add(okBtn);
	bb.add(cancelBtn);
	
/* PANELS */
	pCenterRunInfo.setLayout(new GridLayout(1,1));
	pCenterRunInfo.add(chkRunInfo);
	
	// Four equal rows with 5-pixel gaps.
	pCenter.setLayout(new GridLayout(4,1,5,5));
	pCenter.add(pCenterRunInfo);
	pCenter.add(pnlPULrow);	
	pCenter.add(pnlPUDrow);
	pCenter.add(bb);
	
	this.setLayout(new BorderLayout());
	this.add(pWest, BorderLayout.WEST);
	this.add(pCenter, BorderLayout.CENTER);
	this.add(pEast, BorderLayout.EAST);
	// Sizes the dialog to the preferred size of this layout.
	this.pack();
}

// option 2: list and details, 3: details only, 1: run statistics only
public void setOptions(int option)
{
// Other option values change nothing; disabling a checkbox here does not untick it, so its current
// state is still what _varInit reads.
if (option == 2)
	{
		chkPUList.setEnabled(true);
		chkPUDetails.setEnabled(true);
	}
	else if (option == 3)
	{
		chkPUList.setEnabled(false);
		chkPUDetails.setEnabled(true);
	}
	else if (option == 1)
	{
		chkPUList.setEnabled(false);
		chkPUDetails.setEnabled(false);
	}
}

public void actionPerformed(ActionEvent evt) {
	String text = evt.getActionCommand();

	// Cancel leaves the option fields as they were last set.
	if (text.equals(_DISMISS_WINDOW)) {
		isCancelled = true;
		this.dispose();
	} else if (text.equals(_ON_OK)) {

		// On failure the dialog stays open so the range can be corrected.
		if (_validate() == false)
		{
			/* Don't dispose window */
			return;
		}
/* Save the chosen options */
		_varInit();
		
		isCancelled = false;
		this.dispose();
	}
}

/**
 * Each source is tested separately; the new SELECTED state is passed on as the enabled flag for
 * the controls that depend on it.
 */
public void itemStateChanged(ItemEvent itemevent)
{
	if (chkPUList.equals(itemevent.getSource()))
	{
		handlePUListState(
			itemevent.getStateChange() == ItemEvent.SELECTED
		);
	}
	
	if (chkPULFrom.equals(itemevent.getSource()))
	{
		handlePUListFromState(
			itemevent.getStateChange() == ItemEvent.SELECTED
		);
	}
	
	if (chkPUDetails.equals(itemevent.getSource()))
	{
		handlePUDetailsState(
			itemevent.getStateChange() == ItemEvent.SELECTED
		);
	}
	
	if (chkPUDFrom.equals(itemevent.getSource()))
	{
		handlePUDetailsFromState(
			itemevent.getStateChange() == ItemEvent.SELECTED
		);
	}
}

//Enables or disables the PUD range fields that go with the From checkbox.
private void handlePUDetailsFromState(boolean nv)
{
	lbPUDTo.setEnabled(nv);
	lwtfPUDFrom.setEnabled(nv);
	lwtfPUDTo.setEnabled(nv);
}

//Enables or disables the PUL range fields that go with the From checkbox.
private void handlePUListFromState(boolean nv)
{
	lbPULTo.setEnabled(nv);
	lwtfPULFrom.setEnabled(nv);
	lwtfPULTo.setEnabled(nv);
}

//This handles the event on PUD checkbox.
private void handlePUDetailsState(boolean nv)
{
	chkPUDAll.setEnabled(nv);
	chkPUDFrom.setEnabled(nv);
	
	// Unticking the section always disables the range controls; ticking it enables them only when
	// From is the chosen radio, so with All chosen they remain disabled.
	if (nv == false || (nv == true && (chkPUDFrom.getState() == true)))
	{
		handlePUDetailsFromState(nv);
	}
}

/* This handles the event on PUL checkbox. */
private void handlePUListState(boolean nv)
{
	chkPULAll.setEnabled(nv);
	chkPULFrom.setEnabled(nv);

	// Same rule as for details: the range row follows the section only while From is chosen.
	if ( (nv == false) || 
		 ((nv == true) && (chkPULFrom.getState() == true)) )
		handlePUListFromState(nv);
}

}//end of class.
