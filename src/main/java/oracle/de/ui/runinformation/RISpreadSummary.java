/*
 * Shows run summary data in a spread table: one row per run with name, id, date and total run
 * time. setDataSource picks the run list and a run id; poppulate then loads either that single run
 * or, when the id equals RIDataSource.RISUMMARYRUNID, every run after index 0. getPrintableContent
 * turns the first row into "header  :  value" lines for printing.
 */
package oracle.de.ui.runinformation;

import oracle.de.backend.runinformation.RIDataSource;
import oracle.de.backend.runinformation.RIObjectRun;
import oracle.de.backend.runinformation.RIObjectRunList;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.table.SpreadTable;

/**
 * A spreadtable class for holding and visualizing the Summary data.
 */
public class RISpreadSummary extends SpreadTable {

   RITab _Host;
   RIObjectRunList _ds; //data source
   ArrayOneDDataSource _RIRSHeaders;
   ArrayTwoDDataSource _RIRSData;
   /**
    * Run to show; RIDataSource.RISUMMARYRUNID selects all runs instead of one.
    */
   int _RunId;

   // init this (RISpreadSummary)
   // after initialization new data may be set
   //
   // to be called only by ..() constructors

   private boolean _init(String[] columnHeaderNames) {
      // The header count sets the data column count; four columns are filled by _loadRun.
      _RIRSHeaders = new ArrayOneDDataSource(columnHeaderNames);
      return true;
   } //end _init()

   RISpreadSummary() {
      setDataSource(null, -1);
      setHost(null);
      _RunId = -1;
   }

   RISpreadSummary(RITab renderer,
                   String[] columnHeaderNames) {
      setHost(renderer);
      setDataSource(null, -1);
      _init(columnHeaderNames);
   }

   protected void setHost(RITab renderer) {
      _Host = renderer;
   }

   protected void setDataSource(RIObjectRunList ds,
                                int RunId) {
      _ds = ds;
      _RunId = RunId;
   }

   /**
    * Does nothing when no list is set; always returns 0.
    */
   protected int poppulate() {
      if (_ds != null) { //have data source
         // Existing rows are removed first, so the data array is reused and refilled rather than
         // rebuilt.
         int rowCount = this.getGrid().getRowCount();
         if (rowCount > 0) {
            _RIRSData.removeRows(0, rowCount);
         }
         // Single run: one row, created with the array or added to the emptied one.
         if (_RunId != RIDataSource.RISUMMARYRUNID) { //only one Run
            if (_RIRSData == null)
               _RIRSData =
                  new ArrayTwoDDataSource(_RIRSHeaders.getItemCount(), 1);
            else
               _RIRSData.addRows(0, 1);
            // A run id not found leaves the row unfilled, because _loadRun only writes a non-null
            // run.
            _loadRun(_ds.getRunByRunId(_RunId), 0);
         } else if (_RunId == RIDataSource.RISUMMARYRUNID) { //Display All runs
            // All runs: list index 0 is skipped, so 5 runs give 4 rows with run r in row r - 1.
            int runsCount = _ds.getRunsCount();

            if (_RIRSData == null)
               _RIRSData =
                  new ArrayTwoDDataSource(_RIRSHeaders.getItemCount(),
                                          runsCount - 1);
            else
               _RIRSData.addRows(0, runsCount - 1);
            for (int r = 1; r < runsCount; r++) {
               _loadRun(_ds.getRun(r), r - 1);
            }
         }
         // No row headers are shown for this table.
         setDataSources(_RIRSData, _RIRSHeaders, null);
         setSpreadColumns();
      }

      return 0;
   }
   /**
    * Builds one line per header from index 1 on, using the value in the same column of row 0, for
    * example "header  :  value" followed by the platform line separator.
    */
   public String getPrintableContent() {
      String PrintableContent = "";

      String endline = System.getProperties().getProperty("line.separator");

      //skip the first column, which is Run Name
      for (int row = 1; row < _RIRSHeaders.getItemCount(); row++) {
         // The loop variable picks the column, and the row is always 0.
         PrintableContent =
               PrintableContent + _RIRSHeaders.getData(row) + "  :  " +
               _RIRSData.getData(row, 0) + endline;
      }
      return PrintableContent;
   }

   /**
    * Installs a fresh appearance manager and reads it back from the grid; column widths are 180,
    * 60, 120 and 150, with column 2 justified differently from columns 1 and 3.
    */
   private void setSpreadColumns() {
      ComplexAppearanceManager appearanceMgr =
         new ComplexAppearanceManager();
      getGrid().setAppearanceManager(appearanceMgr);

      appearanceMgr =
            (ComplexAppearanceManager)getGrid().getAppearanceManager();
      setColumnWidth(0, 180);

      Appearance tempAppearance = appearanceMgr.getColumnAppearance(1);
      tempAppearance.setHorizontalJustify(2);
      appearanceMgr.setColumnAppearance(1, tempAppearance);
      setColumnWidth(1, 60);

      tempAppearance = appearanceMgr.getColumnAppearance(2);
      tempAppearance.setHorizontalJustify(3);
      appearanceMgr.setColumnAppearance(2, tempAppearance);
      setColumnWidth(2, 120);

      tempAppearance = appearanceMgr.getColumnAppearance(3);
      tempAppearance.setHorizontalJustify(2);
      appearanceMgr.setColumnAppearance(3, tempAppearance);
      setColumnWidth(3, 150);
   }


   /**
    * Writes the run's name, id, date and total run time into columns 0 to 3 of the given row;
    * returns false and writes nothing for a null run.
    */
   private boolean _loadRun(RIObjectRun ord, int row) {
      if (ord != null) {
         _RIRSData.setData(0, row, ord.getRunName());
         _RIRSData.setData(1, row, new Integer(ord.getRunId()));
         _RIRSData.setData(2, row, ord.getRunDate());
         _RIRSData.setData(3, row, new Long(ord.getTotalRunTime()));

         return true;
      }
      return false;
   }
}
