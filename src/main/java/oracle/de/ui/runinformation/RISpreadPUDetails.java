/*
 * Shows a list of PU detail records in a sortable spread table and passes the record behind a
 * chosen row to the host tab. After setDataSource, poppulate copies each record's line,
 * occurrences, average time, total run time, minimum and maximum time into columns 0 to 5 of the
 * grid data, and keeps the record itself in a hidden last column. Row selection, a deselection
 * that leaves exactly one row selected, and a double click each read that hidden record and hand
 * it to the host. printContents copies a range of rows into a separate table and prints it, so the
 * table on screen keeps its data and sort order.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.PrintJob;
import java.util.Hashtable;

import oracle.bali.share.sort.NumberComparator;
import oracle.de.backend.runinformation.RIObjectPUDetails;
import oracle.de.backend.runinformation.RIObjectPUDetailsList;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleSelection;
import oracle.ewt.header.MultipleItemSelection;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;

/**
 * RISpreadPUDetails - Spread Table for displaying results from call to ..PUDetails() of RIObject. 
 */
public class RISpreadPUDetails extends SpreadTable
   implements TableRowSelectListener 
              , DblClkEventListener {
      
    /**
     * Tab that receives the PU detail record of a selected or double-clicked row; it stays null
     * for tables built with the no-arg constructor.
     */
    RITab _Host;
    /**
     * Records read by poppulate; when this is null, poppulate empties the table instead.
     */
    RIObjectPUDetailsList _ds;   //data source
    ArrayOneDDataSource _RIBPDHeaders;
    ArrayOneDDataSource _RIBPDRowHeaders;
    /**
     * Cells are addressed as (column, row); the array is rebuilt on every poppulate with data, and
     * printContents reads from it.
     */
    SortableTwoDDataSource _RIBPDData;
    
    /**
     * Builds a bare table with no headers; printContents uses one as a throwaway copy and sets its
     * data sources directly.
     */
    RISpreadPUDetails() {
        setDataSource(null);
        setHost(null);
    }
    
    // constructor
    // 
    //   renderer - host tab receiving row selections
    //   columnHeaderNames - PU Details column headers descriptors
    // 
    RISpreadPUDetails(  RITab renderer
                      , String[] columnHeaderNames)
    {
        setHost(renderer);
        setDataSource(null);
        // The headers must exist before poppulate, which sizes the grid data by the header count.
        _init(columnHeaderNames);
    }
    
    protected void setHost(RITab renderer)
    {
        _Host = renderer;
    }
    
    protected void setDataSource(RIObjectPUDetailsList ds)
    {
        _ds = ds;
    }

    //  init this (PU Details spredtable) 
    // after initialization new data may be set
    // 
    // to be called only by ..() constructors
    
    private boolean _init(String[] columnHeaderNames)        
    {        
        // The header count fixes the column count of the grid data, and its last index is the
        // column that gets hidden and read back as the record, so seven headers are needed for
        // that to be column 6 as filled in poppulate.
        _RIBPDHeaders = new ArrayOneDDataSource(columnHeaderNames);
        setDrawRaised(true);
        return true;
    } //end _init()
    
    protected Grid createGrid(TwoDDataSource ds) {
        Grid aGrid = new Grid();
        aGrid.setDataSource(ds);

        // Wraps the grid's default input handler in a DoubleClickHandler registered with this
        // table, which is how gridDoubleClicked gets called.
        DoubleClickHandler itemInputHandler = new DoubleClickHandler(aGrid.getDefaultInputHandler());
        itemInputHandler.addDblClkEventListener(this);
        aGrid.setDefaultInputHandler(itemInputHandler);

        return aGrid;
    }        

    /**
     * Rebuilds the table from _ds or clears it when _ds is null; both branches return 0.
     */
    protected int poppulate() {    
        if (_ds != null) { //have data source
            int puDetailsCount = _ds.getPUDetailsCount();   
            // One row per detail record; the column count comes from the headers, not from the six
            // plus one columns filled below.
            _RIBPDData = new SortableTwoDDataSource(_RIBPDHeaders.getItemCount(), puDetailsCount);
            _RIBPDRowHeaders = new ArrayOneDDataSource(puDetailsCount);
            
            for (int r=0; r<puDetailsCount; r++) {
                RIObjectPUDetails puDetails = _ds.getPUDetails(r);
                _RIBPDData.setData(0, r, new Long(puDetails.getLine()));
                _RIBPDData.setData(1, r, new Long(puDetails.getOccurances()));
                _RIBPDData.setData(2, r, new Double(puDetails.getAvgTime()));
                _RIBPDData.setData(3, r, new Long(puDetails.getTotalRunTime()));
                _RIBPDData.setData(4, r, new Long(puDetails.getMinTime()));
                _RIBPDData.setData(5, r, new Long(puDetails.getMaxTime()));
                // Keeping the record in the grid lets the selection callbacks hand it to the host
                // by row index alone.
                _RIBPDData.setData(6, r, puDetails);  // hold RIObject as last column data (not visible column)
            }
            
            setDataSources(_RIBPDData, _RIBPDHeaders, _RIBPDRowHeaders);
            // The listener and the selection models are attached on each poppulate with data,
            // after the data sources are set.
            addRowSelectListener(this);
            getGrid().setGridSelection(new MultipleSelection());
            getRowHeader().setHeaderSelection(new MultipleItemSelection());
            
            /* Hide last column - holds RIObject - not to be visible */
            if (_RIBPDHeaders != null) 
               setColumnVisible(_RIBPDHeaders.getItemCount()-1, false);
            
            // Flags default to false, so only columns 0 to 5 sort, and the record column never
            // does; numeric comparators fit because those cells hold Long or Double values.
            if (_RIBPDData != null) {
                boolean[] sortableColumns = new boolean[_RIBPDHeaders.getItemCount()];

                sortableColumns[0] = true;
                _RIBPDData.setColumnComparator(0, NumberComparator.getComparator());
                
                sortableColumns[1] = true;
                _RIBPDData.setColumnComparator(1, NumberComparator.getComparator());
                
                sortableColumns[2] = true;
                _RIBPDData.setColumnComparator(2, NumberComparator.getComparator());
                
                sortableColumns[3] = true;
                _RIBPDData.setColumnComparator(3, NumberComparator.getComparator());
                
                sortableColumns[4] = true;
                _RIBPDData.setColumnComparator(4, NumberComparator.getComparator());
                
                sortableColumns[5] = true;
                _RIBPDData.setColumnComparator(5, NumberComparator.getComparator());

                // Clicks on the column header go to RIWSorter with this data and these flags.
                getColumnHeader().setItemInputHandler(new RIWSorter(_RIBPDData, sortableColumns));
                
                // Widths and justification are applied after the data sources are set.
                setSpreadColumns();
            }

        } else { //no data source
            // Empties the existing data and row headers before detaching all three sources, so the
            // table shows nothing.
            if (_RIBPDData!=null) {
                int rowCount = _RIBPDData.getRowCount();
                _RIBPDData.removeRows(0, rowCount);
                _RIBPDRowHeaders.removeItems(0, rowCount);
            }
       
            setDataSources(null, null, null);
        }
        
        return 0;    
    } // poppulate()
    
    /**
     * Installs a fresh appearance manager each call, replacing any earlier one, then reads it back
     * from the grid so the column changes apply to the installed manager; widths are 60, 100 and
     * then 120 for columns 2 to 5.
     */
    private void setSpreadColumns() {  // set the columns width and positions
        
        ComplexAppearanceManager appearanceMgr = new ComplexAppearanceManager();
        getGrid().setAppearanceManager(appearanceMgr);

        appearanceMgr = (ComplexAppearanceManager)getGrid().getAppearanceManager();

        // The same justification value 2 is set on each of the six visible columns.
        Appearance appr = appearanceMgr.getColumnAppearance(0);
        appr.setHorizontalJustify(2);
        appearanceMgr.setColumnAppearance(0, appr);
        setColumnWidth(0, 60);

        appr = appearanceMgr.getColumnAppearance(1);
        appr.setHorizontalJustify(2);
        appearanceMgr.setColumnAppearance(1, appr);
        setColumnWidth(1, 100);

        appr = appearanceMgr.getColumnAppearance(2);
        appr.setHorizontalJustify(2);
        appearanceMgr.setColumnAppearance(2, appr);
        setColumnWidth(2, 120);

        appr = appearanceMgr.getColumnAppearance(3);
        appr.setHorizontalJustify(2);
        appearanceMgr.setColumnAppearance(3, appr);
        setColumnWidth(3, 120);

        appr = appearanceMgr.getColumnAppearance(4);
        appr.setHorizontalJustify(2);
        appearanceMgr.setColumnAppearance(4, appr);
        setColumnWidth(4, 120);

        appr = appearanceMgr.getColumnAppearance(5);
        appr.setHorizontalJustify(2);
        appearanceMgr.setColumnAppearance(5, appr);
        setColumnWidth(5, 120);
    }
    
    /**
     * This method allows sending the table to the printer
     *
     * @param job
     * @param frame
     * @param startRow
     * @param endRow
     */
    public void printContents(PrintJob job, BufferedFrame frame, int startRow, int endRow) {
      // Print settings: column headers shown once, row headers hidden, no raised look.
      Hashtable dict = getPrintDictionary();
      boolean onePage = true;
      
      //create new table and send to the printer
      //this avoids changing current table
      int numRows = -1;
      
      // Example: with 50 rows, startRow 10 and endRow 20 give 10 rows, 10 to 19; endRow 80 is past
      // the end, so 50 - 10 = 40 rows; either bound at -1 prints all 50 from row 0.
      if ((endRow != -1) && (startRow != -1)) {
         if (endRow > _RIBPDData.getRowCount()) {
            numRows = _RIBPDData.getRowCount() - startRow;
         }
         else {
            numRows = endRow - startRow;
         }
      } 
      else {
         numRows = _RIBPDData.getRowCount();
         startRow = 0;
      }
      
      // New arrays hold the print copy; the column count follows the headers, but only columns 0
      // to 5 are filled, leaving the record column empty.
      final ArrayTwoDDataSource tbPrintData = new ArrayTwoDDataSource(_RIBPDHeaders.getItemCount(), numRows);
      final ArrayOneDDataSource tbPrintHeaders = new ArrayOneDDataSource(numRows);
      
      // Rows are copied in the current grid order, offset by startRow: with startRow 10, print row
      // r reads grid row 10 + r.
      for (int r=0; r<numRows; r++) {   
        // Code to drop last column out
        tbPrintData.setData(0, r, _RIBPDData.getData(0, r+startRow));
        tbPrintData.setData(1, r, _RIBPDData.getData(1, r+startRow));
        tbPrintData.setData(2, r, _RIBPDData.getData(2, r+startRow));
        tbPrintData.setData(3, r, _RIBPDData.getData(3, r+startRow));
        tbPrintData.setData(4, r, _RIBPDData.getData(4, r+startRow));
        tbPrintData.setData(5, r, _RIBPDData.getData(5, r+startRow));
      }
           
      // Create an new PU details table
      RISpreadPUDetails tbPrint = new RISpreadPUDetails();
      
      // The print copy shares the header source with this table, gets the copied rows and the
      // empty row header array, and takes the same column widths.
      tbPrint.setDataSources(tbPrintData, _RIBPDHeaders, tbPrintHeaders);
      tbPrint.setSpreadColumns();
      // The last column is hidden because it holds no data in the copy.
      tbPrint.setColumnVisible(_RIBPDHeaders.getItemCount()-1, false);
      // The copy is added to the frame and packed so it is laid out before printing.
      frame.add(tbPrint, BorderLayout.CENTER);        
      frame.pack();
            
      // getPageResolution gives pixels per inch, so each margin below is one inch.
      int preferredHeight = job.getPageResolution();
      int preferredWidth = job.getPageResolution();
      int topMargin = preferredHeight * 1;
      int leftMargin = preferredWidth * 1;
      int bottomMargin = preferredHeight * 1;
      int rightMargin = preferredWidth * 1;
      
      PrinterUtils.print(tbPrint, dict, onePage, job,null, 
         null, null, topMargin, leftMargin, 
         bottomMargin, rightMargin);
   }
   
   /**
    * This method gets the print properties for the spreadsheet
    *
    * @return printDictionary
    */
   private Hashtable getPrintDictionary() {
      // Five properties are stored; the initial capacity of 8 leaves room for them.
      Hashtable printDictionary = new Hashtable(8);     
      
      //set print property values
      printDictionary.put(SpreadTable.DUPLICATE_COLUMN_HEADERS, Boolean.FALSE);    
      printDictionary.put(SpreadTable.DUPLICATE_ROW_HEADERS, Boolean.FALSE);
      printDictionary.put(SpreadTable.DISPLAY_COLUMN_HEADERS, Boolean.TRUE);
      printDictionary.put(SpreadTable.DISPLAY_ROW_HEADERS, Boolean.FALSE);
      printDictionary.put(SpreadTable.PRINT_RAISED, Boolean.FALSE);
      
      return printDictionary;      
   }
   
   /**
    * Receive the message about a double click on one of the cells
    * and pass the PU details of that row to the host
    *
    * @param dblClkEvent
    */
    public void gridDoubleClicked(DblClkEventObject dblClkEvent) {
        // The event's row index is used directly as the data row, and the record comes from the
        // last column.
        RIObjectPUDetails puDetails = (RIObjectPUDetails)_RIBPDData.getData(_RIBPDHeaders.getItemCount()-1, dblClkEvent.getRow());
        _Host.PUDSpreadRowSelected(puDetails);                    
    }         

    /**
     * After a deselection, reports the remaining row only if exactly one row is still selected;
     * with none or several selected, the host is not told.
     */
    public void rowDeselected( TableEvent row) {
        int[] selectedRows = this.getGrid().getGridSelection().getSelectedRows();
        if ((selectedRows == null) || (selectedRows.length != 1)) {
            return;
        }
        // selectedRows[0] is the single row left selected, looked up the same way as in
        // rowSelected.
        RIObjectPUDetails puDetails = (RIObjectPUDetails)_RIBPDData.getData(_RIBPDHeaders.getItemCount()-1, selectedRows[0]);
        _Host.PUDSpreadRowSelected(puDetails);                    
    }

    /**
     * Nothing is done before a deselection completes.
     */
    public void rowDeselecting( TableEvent row) {
    }

    /**
     * Reports the newly selected row's record to the host.
     */
    public void rowSelected( TableEvent row) {
        RIObjectPUDetails puDetails = (RIObjectPUDetails)_RIBPDData.getData(_RIBPDHeaders.getItemCount()-1, row.getRow());
        _Host.PUDSpreadRowSelected(puDetails);                    
    }

    /**
     * Nothing is done before a selection completes.
     */
    public void rowSelecting( TableEvent row) {
    }
        
    
}
