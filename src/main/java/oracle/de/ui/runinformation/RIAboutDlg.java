/*
 * Builds the profiler's About dialog. An RIObjectAbout created from the given connection supplies
 * the image and the version table's rows and headers, which are laid out beside fixed banner
 * labels above a single OK button. Construction errors are printed rather than thrown, so the
 * dialog may appear partly built. After construction the owner frame's icon is set to the same
 * image, and pressing OK disposes the dialog.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.de.backend.runinformation.RIObjectAbout;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.table.SpreadTable;

/**
 * <p>Title: Run Information</p>
 * <p>Description: Dialog for RI product specific information</p>
 */

public class RIAboutDlg extends BufferedDialog implements ActionListener
{
	private static final String _DISMISS_WINDOW = "Dismiss Window";
	private static final String _ON_OK = "OK_CLICKED";

	private RIObjectAbout	_ds = null;

	private LWLabel lbBanner;
	private LWLabel lbCom;
	private SpreadTable spVer;
	private LWLabel lbImage;

	private Image	_appImage;

	public RIAboutDlg(Frame frame, String title, boolean modal, Object dbConnection)
	{
		super(frame, title, modal);
		try
		{
			_ds = new RIObjectAbout(dbConnection);
			_jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Runs even when _jbInit failed; if it failed before the image was loaded, _appImage is
		// still null and that null is passed to the frame.
		frame.setIconImage(_appImage);
	}

	private void _jbInit() throws Exception
	{
		setTitle("About PL/SQL profiler");

		// creating the panels
		BufferedPanel buffPnlLeft = new BufferedPanel();
		BufferedPanel bufferedPnlLeft = new BufferedPanel();
		BufferedPanel pnlBannerWest = new BufferedPanel();
		BufferedPanel buffPnlRight = new BufferedPanel();
		BufferedPanel pnlSpreadTableBox = new BufferedPanel();
		BufferedPanel pnlPadding = new BufferedPanel();

		BufferedPanel bufferedPnlRight = new BufferedPanel();
		BufferedPanel pnlBottomMain = new BufferedPanel();
		BufferedPanel buffPnlBottom = new BufferedPanel();
		BufferedPanel pnlPaddingWest = new BufferedPanel();

		// Text field.
		lbBanner = new LWLabel("PL/SQL Profiler version 1.0");
		lbCom = new LWLabel("Oracle Corporation");
		lbImage = new LWLabel();

		// Kept in a field so the constructor can reuse it as the owner frame's icon.
		_appImage =  _ds.getAppImage();
		lbImage.setImage(_appImage);

		//  Spread Table
		spVer = new SpreadTable(_ds.getVersionInfo(), _ds.getVersionHeaders(), null );
		spVer.setVerticalSeparatorsVisible(false);
		// Must follow the SpreadTable creation, since setSpreadColumns styles spVer's grid and
		// would fail on a null table.
		setSpreadColumns();

		// Buttons
		ButtonBar pnlOkCan = new ButtonBar();
		LWButton button = new LWButton("OK");
		button.setActionCommand(_ON_OK);
		button.addActionListener(this);
		button.setDefault(true);
		pnlOkCan.add(button);

		// Left Panel - Center
		bufferedPnlLeft.setLayout(new BorderLayout());
		bufferedPnlLeft.add(lbBanner, BorderLayout.NORTH);
		bufferedPnlLeft.add(lbCom, BorderLayout.CENTER);
		bufferedPnlLeft.add(pnlBannerWest, BorderLayout.WEST);

		// Right panel top.
		buffPnlRight.setLayout(new BorderLayout());
		buffPnlRight.add(lbImage, BorderLayout.WEST);
		buffPnlRight.add(bufferedPnlLeft, BorderLayout.CENTER);

		// making the final out put layout
		// setting the main panel
		buffPnlLeft.setLayout(new BorderLayout());
		buffPnlLeft.add(buffPnlRight, BorderLayout.NORTH);
		buffPnlLeft.add(spVer, BorderLayout.CENTER);

		pnlSpreadTableBox.add(pnlOkCan, BorderLayout.SOUTH);
		pnlSpreadTableBox.add(pnlPadding, BorderLayout.NORTH);
		buffPnlLeft.add(pnlSpreadTableBox, BorderLayout.SOUTH);

		// layout to the main dialog
		setLayout(new BorderLayout());
		add(buffPnlLeft, BorderLayout.CENTER);
		// The four edge regions hold empty panels that surround the content placed in the center.
		add(bufferedPnlRight, BorderLayout.NORTH);
		add(pnlBottomMain, BorderLayout.SOUTH);
		add(buffPnlBottom, BorderLayout.EAST);
		add(pnlPaddingWest, BorderLayout.WEST);
		pack();
	}

	private void setSpreadColumns()
	{
		// Installs a fresh ComplexAppearanceManager and reads it back from the grid, so the
		// per-column appearances below are edited on the manager the grid actually uses. The code
		// addresses columns 0, 1 and 2, so it relies on the version data having at least three
		// columns; their widths come out as 150, 150 and 200.
		ComplexAppearanceManager cam = new ComplexAppearanceManager();
		spVer.getGrid().setAppearanceManager(cam);
		ComplexAppearanceManager cam1 =
		(ComplexAppearanceManager) spVer.getGrid().getAppearanceManager();

		// setting the item column
		Appearance ap = cam1.getColumnAppearance(0);
		ap.setHorizontalJustify(1);
		cam1.setColumnAppearance(0, ap);
		spVer.setColumnWidth(0, 150);

		// setting the value column
		ap = cam1.getColumnAppearance(1);
		ap.setHorizontalJustify(1);
		cam1.setColumnAppearance(1, ap);
		spVer.setColumnWidth(1, 150);

		// setting the details column
		ap = cam1.getColumnAppearance(2);
		ap.setHorizontalJustify(1);
		cam1.setColumnAppearance(2, ap);
		spVer.setColumnWidth(2, 200);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only the OK command is handled; any other action command leaves the dialog open.
		if (e.getActionCommand().equals(_ON_OK))
		{
		// To dispose the dialog on OK
		dispose();   // <= BufferedDialog.dispose
		}
	}
}
