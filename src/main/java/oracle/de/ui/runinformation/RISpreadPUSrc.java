/*
 * Shows a program unit's source, one line per row, with the line number as the row header.
 * poppulate(owner, type, name, lineNum) reuses the loaded source when the same unit is asked for
 * again; otherwise it loads a new RIObjectSrcList over the default connection and rebuilds the
 * grid. poppulate(puDetailsList) builds the grid, and when given detail records it colours each
 * listed line yellow, puts that line's average time in column 1, and appends a coverage percentage
 * to the first header. selectRow selects and scrolls to a 1-based line.
 */
package oracle.de.ui.runinformation;

import java.awt.Color;

import oracle.de.backend.runinformation.RIObjectPUDetails;
import oracle.de.backend.runinformation.RIObjectPUDetailsList;
import oracle.de.backend.runinformation.RIObjectSrc;
import oracle.de.backend.runinformation.RIObjectSrcList;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.table.SpreadTable;

/**
 * This is an UI - spreadtable accepting and visualizing PU Source.
 */
public class RISpreadPUSrc extends SpreadTable {

   RITab _Host;
   /**
    * The loaded source; its owner, type and name are compared against a new request to decide
    * whether to reload.
    */
   RIObjectSrcList _ds;   //data source
   ArrayOneDDataSource _RISrcHeaders;
   ArrayOneDDataSource _RISrcRowHeaders;
   ArrayTwoDDataSource _RISrcData;
   /**
    * Kept from the constructor so header 0 can be rebuilt from the given name when the coverage
    * text is added.
    */
   String[] _RISrcHeaderNames;

   /**
    * Leaves the headers null; this form is not used by the poppulate methods in this file.
    */
   RISpreadPUSrc() {
      setPUSrcDataSource(null);
      setHost(null);
   }

   RISpreadPUSrc(RITab renderer,
                 String[] columnHeaderNames) {
      setHost(renderer);
      setPUSrcDataSource(null);
      _RISrcHeaderNames = columnHeaderNames;
      _init(columnHeaderNames);
   }

   protected void setHost(RITab renderer) {
      _Host = renderer;
   }

   protected void setPUSrcDataSource(RIObjectSrcList ds) {
      _ds = ds;
   }

   protected RIObjectSrcList getDataSource() {
      return _ds;
   }

   // init this (PU Src spreadtable)
   // after initialization new data shall be set
   //
   // to be called only by ..() constructor

   private boolean _init(String[] columnHeaderNames) {
      // The header count sets the column count, and its last column is hidden when no detail list
      // is merged.
      _RISrcHeaders = new ArrayOneDDataSource(columnHeaderNames);
      return true;
   } // end _init()

   /**
    * Returns true when the unit is shown, whether reused or newly loaded, and false when the
    * connection or the load fails.
    */
   protected boolean poppulate(String owner,
                               String type,
                               String name,
                               long lineNum) {
      if (_ds != null) {
         // For the same owner, type and name, only the requested line is selected again and
         // nothing is reloaded.
         if (owner.equals(_ds.getPUOwner()) &&
             type.equals(_ds.getPUType()) &&
             name.equals(_ds.getPUName())) {
            selectRow(lineNum);
            return true;
         }
      }
      _ds = new RIObjectSrcList();
      // A new list replaces _ds before it is connected and loaded; either step failing returns
      // false.
      if (!_ds.setDefaultConObject()) {
         return false;
      }
      if (!_ds.poppulate(owner, type, name)) {
         return false;
      }
      // Passing null builds the plain source view without colours; the line is selected only when
      // the build returns 0.
      int poppulateStatus = poppulate(null);
      if (poppulateStatus == 0) {
         selectRow(lineNum);
      }
      return true;
   }

   /**
    * Returns 1 when there is no source list and 0 after building the grid.
    */
   protected int poppulate(RIObjectPUDetailsList puDetailsList) {
      if (_ds != null) { // have data source
         int totalLines = _ds.getLineCount();
         _RISrcData = new ArrayTwoDDataSource(_RISrcHeaders.getItemCount(),
                                              totalLines);
         _RISrcRowHeaders = new ArrayOneDDataSource(totalLines);

         for (int r = 0; r < totalLines; r++) {
            RIObjectSrc curRow = _ds.getLineSrc(r);
            // Row header holds the source's line number and column 0 holds its text.
            _RISrcRowHeaders.setData(r, new Long(curRow.getLineNum()));
            _RISrcData.setData(0, r, curRow.getSource());
         }

         setDataSources(_RISrcData, _RISrcHeaders, _RISrcRowHeaders);
         
         // Row headers are justified with value 2, the value used for numeric columns elsewhere in
         // these tables.
         Appearance rowHeaderAppearance = getRowHeader().getAppearance();
         rowHeaderAppearance.setHorizontalJustify(2);
         getRowHeader().setAppearance(rowHeaderAppearance);

         if (puDetailsList != null) { //merge with Details data source
            //this call will change colours of PU Source Spread Table for this PU
            int coveredLines = processDetailsList(puDetailsList);

            // Example: 37 detail records over 200 source lines give 37 * 100 / 200 = 18 with
            // integer division, so the header ends with 18%.
            String columnName = _RISrcHeaderNames[0];
            columnName = columnName + "      Code Coverage:  " +
                         Integer.toString(coveredLines * 100 / totalLines) +
                         "%";
            _RISrcHeaders.setData(0, columnName);
            setColumnWidth(0, 500);

            // Column 1 holds the average times written by processDetailsList.
            setColumnWidth(1, 120);

         } else {
            // Without details the last column is hidden and the source column takes the extra
            // width.
            setColumnVisible(_RISrcHeaders.getItemCount() - 1, false);
            setColumnWidth(0, 600);
         }

      } else { //no data source

         return 1;
      }

      return 0;
   } // poppulate()

   protected void selectRow(long lineNum) {
      if (lineNum > 0) {
         // Rows are 0-based, so row lineNum-1 is line lineNum. Nothing is selected
         // or scrolled to for values of 0 or below.
         getGrid().getGridSelection().setRowSelected((int)lineNum - 1,
                                                     true);

         setFirstRowOnScreen((int)lineNum - 1);
      }
   }

   protected int processDetailsList(RIObjectPUDetailsList puDetailsList) {
      // set colours of a spreadtable according to the specified PU Details 

      ComplexAppearanceManager appearanceMgr =
         new ComplexAppearanceManager();
      // A fresh appearance manager replaces any earlier one, so colours from a previous unit are
      // dropped before this unit's lines are coloured.
      getGrid().setAppearanceManager(appearanceMgr);

      appearanceMgr =
         (ComplexAppearanceManager)getGrid().getAppearanceManager();

      int totalDetailsCount = puDetailsList.getPUDetailsCount();
      for (int i = 0; i < totalDetailsCount; i++) {
         RIObjectPUDetails puDetails = puDetailsList.getPUDetails(i);
         Appearance appr =
            appearanceMgr.getRowAppearance((int)puDetails.getLine() - 1);
         appr.setBackground(Color.yellow);
         appearanceMgr.setRowAppearance((int)puDetails.getLine() - 1, appr);
         // Each detail record's average time goes into column 1 of its source line.
         _RISrcData.setData(1, (int)puDetails.getLine() - 1,
                            new Double(puDetails.getAvgTime()));
      }
      return totalDetailsCount;
   }
}
