/*
 * Shows run-time statistics in a spreadsheet with one row per source line of every program unit in
 * an RIObjectPUList. Once setDataSource supplies the list, poppulate flattens each unit's line
 * details into a sortable grid whose last, hidden column keeps the RIObjectPUDetails behind each
 * row. Calling poppulate with a null list clears the grid instead. Row selection and double
 * clicks, the latter routed through the DoubleClickHandler installed by createGrid, read that
 * hidden column and hand the detail to the host. printContents copies a range of rows into a
 * separate table of the same layout and prints it.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.PrintJob;
import java.util.Hashtable;

import oracle.bali.share.sort.NumberComparator;
import oracle.de.backend.runinformation.RIObjectPU;
import oracle.de.backend.runinformation.RIObjectPUDetails;
import oracle.de.backend.runinformation.RIObjectPUDetailsList;
import oracle.de.backend.runinformation.RIObjectPUList;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;

/**
 * <p>Title: ODE</p>
 * <p>Description: Base class of ODE Spreadsheet to display Runtime Info by Lines</p>
 */
public class RISpreadByLine
  extends SpreadTable
  implements TableRowSelectListener, DblClkEventListener
{
    /**
     * Receives the selected line details; left null by the no-argument constructor, which
     * printContents uses for its print-only copy.
     */
    RITab _Host;

    /**
     * Source list read by poppulate; when it is null, the next poppulate clears the grid.
     */
    RIObjectPUList _ds;

    ArrayOneDDataSource _RIBLHeaders;
    ArrayOneDDataSource _RIBLRowHeaders;
    /**
     * Null until the first poppulate with a list, and replaced by each later one.
     */
    SortableTwoDDataSource _RIBLData;

    /**
     * Leaves the headers unset, so such a table is given its data sources directly through
     * setDataSources.
     */
    RISpreadByLine()
    {
        setDataSource(null);
        setHost(null);
    }

    RISpreadByLine(RITab host,String[] headers)
    {
        setHost(host);
        setDataSource(null);
        // The headers fix the column count; the fixed indices 0 to 8 in poppulate and the
        // hidden-last-column lookups line up only when the array has nine entries.
        _init(headers);
    }

    protected void setHost(RITab host)
    {
        _Host = host;
    }

    protected void setDataSource(RIObjectPUList ds)
    {
        _ds = ds;
    }

    protected RIObjectPUList getDataSource()
    {
        return _ds;
    }

    private boolean _init(String[] headers)
    {
        _RIBLHeaders = new ArrayOneDDataSource(headers);

        _RIBLData = null;

        return true;
    }

    /**
     * The wrapped handler forwards double clicks to gridDoubleClicked.
     */
    protected Grid createGrid(TwoDDataSource dataSource)
    {
        Grid grid = new Grid ();
        grid.setDataSource(dataSource);

        // Wrap the default input handler so double clicks reach this table
 		DoubleClickHandler dbl = new DoubleClickHandler(grid.getDefaultInputHandler());
        dbl.addDblClkEventListener(this);
 		grid.setDefaultInputHandler(dbl);

        return grid;
    }

    /**
     * Rebuilds the grid from _ds and returns 0 in both branches.
     */
    protected int poppulate()
    {
    	if (_ds != null)
    	{
			int    count = _ds.getPUCount();
			int    row = 0;

			// Starts with zero rows and grows one block per unit, so no total has to be counted
			// first.
			_RIBLData = new SortableTwoDDataSource(_RIBLHeaders.getItemCount(),0);
			_RIBLRowHeaders = new ArrayOneDDataSource(0);

			for (int i=0;i<count;i++)
			{
				RIObjectPU puFileSource = _ds.getPU(i);
				RIObjectPUDetailsList puDetailsList = puFileSource.getPUDetailsList();
				int puDetailsCount = puDetailsList.getPUDetailsCount();

				// This unit's rows run from row to row+puDetailsCount-1; for example, a unit with
				// 3 details followed by one with 2 fills rows 0 to 2 and 3 to 4, leaving row at 5.
				// Data rows and row headers grow together so both keep the same length.
				_RIBLData.addRows(row, puDetailsCount);
				_RIBLRowHeaders.addItems(row,puDetailsCount);

				for (int j=0; j<puDetailsCount; j++)
				{
				   RIObjectPUDetails puDetails = puDetailsList.getPUDetails(j);
				   _RIBLData.setData(0,row+j,puFileSource.getPUOwner());
				   _RIBLData.setData(1,row+j,puFileSource.getPUName());
				   _RIBLData.setData(2,row+j,new Long(puDetails.getLine()));
				   _RIBLData.setData(3,row+j,new Long(puDetails.getOccurances()));
				   _RIBLData.setData(4,row+j,new Double(puDetails.getAvgTime()));
				   _RIBLData.setData(5,row+j,new Long(puDetails.getTotalRunTime()));
				   _RIBLData.setData(6,row+j,new Long(puDetails.getMinTime()));
				   _RIBLData.setData(7,row+j,new Long(puDetails.getMaxTime()));
				   // Column 8 keeps the detail object itself so the selection handlers can recover
				   // it from a row.
				   _RIBLData.setData(8,row+j,puDetails);
				}

				row += puDetailsCount;
			}

			setDataSources(_RIBLData, _RIBLHeaders,_RIBLRowHeaders);
	        addRowSelectListener(this);
			// Hides the last column, which is the detail object column only when there are nine
			// headers.
			setColumnVisible(_RIBLHeaders.getItemCount()-1,false);

			// Allow sorting by all visible columns
			boolean[] sortable = new boolean[_RIBLHeaders.getItemCount()];

			// Columns 0 to 7 are sortable, and column 8 stays false; numeric columns 2 to 7 get
			// NumberComparator so they order by value.
			sortable[0] = true;
			sortable[1] = true;
			sortable[2] = true;
			_RIBLData.setColumnComparator(2,  NumberComparator.getComparator());
			sortable[3] = true;
			_RIBLData.setColumnComparator(3,  NumberComparator.getComparator());
			sortable[4] = true;
			_RIBLData.setColumnComparator(4,  NumberComparator.getComparator());
			sortable[5] = true;
			_RIBLData.setColumnComparator(5,  NumberComparator.getComparator());
			sortable[6] = true;
			_RIBLData.setColumnComparator(6,  NumberComparator.getComparator());
			sortable[7] = true;
			_RIBLData.setColumnComparator(7,  NumberComparator.getComparator());


			// RIWSorter handles clicks on the column headers and is given the flags that say which
			// columns may sort.
			getColumnHeader().setItemInputHandler(new RIWSorter(_RIBLData,sortable));

			setSpreadColumns ();
    	} else // Reset All
    	{
    		// Existing rows and row headers are removed before the table is detached; if no data
    		// was ever built there is nothing to remove.
    		if (_RIBLData!=null) {
    			int count = _RIBLData.getRowCount();
    			_RIBLData.removeRows(0,count);
    			_RIBLRowHeaders.removeItems(0,count);
    		}
    		setDataSources(null,null,null);
    	}
        return 0;
    }

    /**
     * Installs a new ComplexAppearanceManager, then reads it back to set horizontal justification
     * 2 on numeric columns 2 to 7 and a fixed width on each column.
     */
    private void setSpreadColumns ()
    {
        ComplexAppearanceManager ma = new ComplexAppearanceManager ();
        getGrid().setAppearanceManager (ma);

	    ComplexAppearanceManager manager = (ComplexAppearanceManager)  getGrid().getAppearanceManager ();// To put justification to columns;
        Appearance app;

        setColumnWidth(0,140);  //owner
        setColumnWidth(1,140);  //PUName
        // Line
        app = manager.getColumnAppearance(2);
        app.setHorizontalJustify(2);
        manager.setColumnAppearance(2, app);
        setColumnWidth(2,40);

        // Occurences
        app = manager.getColumnAppearance(3);
        app.setHorizontalJustify(2);
        manager.setColumnAppearance(3, app);
        setColumnWidth(3,60);

        //AVGTime
        app = manager.getColumnAppearance(4);
        app.setHorizontalJustify(2);
        manager.setColumnAppearance(4, app);
        setColumnWidth(4,100);

        //Total
        app = manager.getColumnAppearance(5);
        app.setHorizontalJustify(2);
        manager.setColumnAppearance(5, app);
        setColumnWidth(5,100);

        //Min
        app = manager.getColumnAppearance(6);
        app.setHorizontalJustify(2);
        manager.setColumnAppearance(6, app);
        setColumnWidth(6,100);

        //Max
        app = manager.getColumnAppearance(7);
        app.setHorizontalJustify(2);
        manager.setColumnAppearance(7, app);
        setColumnWidth(7,100);
    }

	/**
	 * startPage and endPage are used as row indices into the current data, and -1 in either means
	 * all rows.
	 */
	public void printContents(PrintJob printJob, BufferedFrame bFrame, int startPage, int endPage)
	{
		Hashtable printDict = getPrintDictionary();
		boolean onePage = true;

        // After this block endPage holds the number of rows to copy: with 50 rows, 10 and 30 copy
        // rows 10 to 29 (20 rows), while 10 and 80 copy rows 10 to 49 (40 rows).
        if ((endPage == -1) || (startPage == -1)){
            endPage = _RIBLData.getRowCount();
            startPage = 0;
        } else {
            if (endPage > _RIBLData.getRowCount())
                endPage= _RIBLData.getRowCount()-startPage;
            else
                endPage = endPage - startPage;
        }

		// The copy is a plain ArrayTwoDDataSource sized to the range, and it shares this table's
		// headers.
		ArrayTwoDDataSource _tmpRIBLData = new ArrayTwoDDataSource(_RIBLHeaders.getItemCount(),endPage);
		ArrayOneDDataSource _tmpRIBLRowHeaders = new ArrayOneDDataSource(endPage);

		for (int i = 0; i < endPage; i++)
		{
			_tmpRIBLData.setData(0,i,_RIBLData.getData(0,i+startPage));    //Owner
			_tmpRIBLData.setData(1,i,_RIBLData.getData(1,i+startPage));    //PU Name
			// Column 8 is not copied because it is hidden.
			_tmpRIBLData.setData(2,i,_RIBLData.getData(2,i+startPage));    //Line
			_tmpRIBLData.setData(3,i,_RIBLData.getData(3,i+startPage));    //Number of Occurances
			_tmpRIBLData.setData(4,i,_RIBLData.getData(4,i+startPage));    //Average time
			_tmpRIBLData.setData(5,i,_RIBLData.getData(5,i+startPage));    //Total
			_tmpRIBLData.setData(6,i,_RIBLData.getData(6,i+startPage));    //Min
			_tmpRIBLData.setData(7,i,_RIBLData.getData(7,i+startPage));    //Max
		}

		// A separate table gets the same widths, alignment and hidden last column, and is packed
		// into the supplied frame so only the chosen rows are printed.
		RISpreadByLine  _tmpRISpreadByLine = new RISpreadByLine();

		_tmpRISpreadByLine.setDataSources(_tmpRIBLData,_RIBLHeaders, _tmpRIBLRowHeaders);
		_tmpRISpreadByLine.setSpreadColumns ();
		_tmpRISpreadByLine.setColumnVisible(_RIBLHeaders.getItemCount()-1,false);
		bFrame.add(_tmpRISpreadByLine,BorderLayout.CENTER);
		bFrame.pack();
		// The page resolution is passed as each of the four trailing numeric arguments of
		// PrinterUtils.print.
		int scaleFactor = printJob.getPageResolution();
		PrinterUtils.print(_tmpRISpreadByLine, printDict, onePage, printJob, null, null, null,
							scaleFactor, scaleFactor, scaleFactor, scaleFactor);

	}

	/**
	 * Column headers are printed once; row headers and the raised look are turned off.
	 */
	private Hashtable getPrintDictionary()
	{
		Hashtable printDictionary = new Hashtable(8);
		printDictionary.put(SpreadTable.DUPLICATE_COLUMN_HEADERS, Boolean.FALSE);
		printDictionary.put(SpreadTable.DUPLICATE_ROW_HEADERS, Boolean.FALSE);

		printDictionary.put(SpreadTable.DISPLAY_COLUMN_HEADERS, Boolean.TRUE);
		printDictionary.put(SpreadTable.DISPLAY_ROW_HEADERS, Boolean.FALSE);

		printDictionary.put(SpreadTable.PRINT_RAISED, Boolean.FALSE);

		return printDictionary;
	}

	/**
	 * The event row indexes _RIBLData directly, and its hidden last column supplies the detail
	 * sent to the host.
	 */
	public void gridDoubleClicked (DblClkEventObject ev)
	{
        RIObjectPUDetails puDetail = (RIObjectPUDetails)(_RIBLData.getData(_RIBLHeaders.getItemCount()-1,ev.getRow()));
		_Host.PUDSpreadRowSelected(puDetail);
  	}

    public void rowDeselected (TableEvent te)
    {
    }

    public void rowDeselecting (TableEvent te)
    {
    }

    public void rowSelected (TableEvent te)
    {
        // Uses the same lookup as gridDoubleClicked, so a selection and a double click notify the
        // host alike.
        RIObjectPUDetails puDetail = (RIObjectPUDetails)(_RIBLData.getData(_RIBLHeaders.getItemCount()-1,te.getRow()));
        _Host.PUDSpreadRowSelected(puDetail);

    }

    public void rowSelecting (TableEvent te)
    {
    }



}
