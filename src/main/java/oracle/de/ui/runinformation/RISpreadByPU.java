/*
 * Shows run-time statistics in a spreadsheet with one row per program unit of an RIObjectPUList.
 * Once setDataSource supplies the list, poppulate fills a sortable grid of type, owner, name,
 * number, timestamp and total run time, and keeps the RIObjectPU itself in a hidden last column.
 * Calling poppulate with a null list clears the grid instead. Row selection and double clicks, the
 * latter routed through the DoubleClickHandler installed by createGrid, read that hidden column
 * and pass the unit to the host's PUSpreadRowSelected. printContents copies a range of rows into a
 * separate table with the same layout and prints it.
 */
package oracle.de.ui.runinformation;

import java.awt.BorderLayout;
import java.awt.PrintJob;
import java.util.Hashtable;

import oracle.bali.share.sort.DateComparator;
import oracle.bali.share.sort.NumberComparator;
import oracle.de.backend.runinformation.RIObjectPU;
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
 * <p>Description: Base class of ODE Spreadsheet to display Runtime Info by ProgramUnits</p>
 */
public class RISpreadByPU
    extends SpreadTable
    implements TableRowSelectListener, DblClkEventListener {
  /**
   * Left null by the no-argument constructor, which printContents uses for its print-only copy.
   */
  RITab _Host;

  RIObjectPUList _ds;

  ArrayOneDDataSource _RIBPHeaders;
  ArrayOneDDataSource _RIBPRowHeaders;
  /**
   * Null until the first poppulate with a list, and replaced by each later one.
   */
  SortableTwoDDataSource _RIBPData;

  RISpreadByPU() {
    setDataSource(null);
    setHost(null);
  }

  RISpreadByPU(RITab host, String[] headers) {
    setHost(host);
    setDataSource(null);
    // The headers fix the column count; indices 0 to 6 in poppulate and the hidden-last-column
    // lookups match only when the array has seven entries.
    _init(headers);
  }

  protected void setHost(RITab host) {
    _Host = host;
  }

  protected void setDataSource(RIObjectPUList ds) {
    _ds = ds;
  }

  protected RIObjectPUList getDataSource() {
    return _ds;
  }

  private boolean _init(String[] headers) {
    _RIBPHeaders = new ArrayOneDDataSource(headers);

    return true;
  }


  protected Grid createGrid(TwoDDataSource dataSource)
  {
    Grid grid = new Grid();
    grid.setDataSource(dataSource);

    // Wrap the default input handler so double clicks reach this table
    DoubleClickHandler dbl = new DoubleClickHandler(grid.
        getDefaultInputHandler());
    dbl.addDblClkEventListener(this);
    grid.setDefaultInputHandler(dbl);

    return grid;
  }

  /**
   * Rebuilds the grid from _ds and returns 0 in both branches.
   */
  protected int poppulate() {
    if (_ds != null) {
      int count = _ds.getPUCount();

      // Sized up front with one row per unit, so row i holds unit i as built.
      _RIBPData = new SortableTwoDDataSource(_RIBPHeaders.getItemCount(),
                                             count);
      _RIBPRowHeaders = new ArrayOneDDataSource(count);

      for (int i = 0; i < count; i++) {
        RIObjectPU puFileSource = _ds.getPU(i);

        // Owner lands in column 1 and name in column 2 whatever the order of these calls.
        _RIBPData.setData(0, i, puFileSource.getPUType());
        _RIBPData.setData(2, i, puFileSource.getPUName());
        _RIBPData.setData(1, i, puFileSource.getPUOwner());
        _RIBPData.setData(3, i, new Integer(puFileSource.getPUNumber()));
        _RIBPData.setData(4, i, puFileSource.getPUTimeStamp());
        _RIBPData.setData(5, i, new Long(puFileSource.getTotalRunTime()));
        // Column 6 keeps the unit object so the selection handlers can recover it from a row.
        _RIBPData.setData(6, i, puFileSource);
      }

      // Allow sort by PU type, PU number, timestamp and total run time
      boolean[] sortable = new boolean[_RIBPHeaders.getItemCount()];
      // Only columns 0, 3, 4 and 5 are sortable; owner, name and the object column are not. Number
      // and total use NumberComparator, and the timestamp uses DateComparator, so these order by
      // value.
      sortable[ 0] = true;
      _RIBPData.setColumnComparator(3, NumberComparator.getComparator());
      sortable[3] = true;
      _RIBPData.setColumnComparator(4, DateComparator.getComparator());
      sortable[4] = true;
      _RIBPData.setColumnComparator(5, NumberComparator.getComparator());
      sortable[5] = true;

      setDataSources(_RIBPData, _RIBPHeaders, _RIBPRowHeaders);
      addRowSelectListener(this);

      setSpreadColumns();

      if (_RIBPHeaders != null) {
        setColumnVisible(_RIBPHeaders.getItemCount() - 1, false);
      }
      getColumnHeader().setItemInputHandler(new RIWSorter(_RIBPData, sortable));

    }
    else {
      // Existing rows and row headers are removed before the table is detached; if no data was
      // ever built there is nothing to remove.
      if (_RIBPData != null) {
        int count = _RIBPData.getRowCount();
        _RIBPData.removeRows(0, count);
        _RIBPRowHeaders.removeItems(0, count);
      }
      setDataSources(null, null, null);
    }

  return 0;
  }

  /**
   * Installs a new ComplexAppearanceManager and reads it back; PU number and total get horizontal
   * justification 2, the timestamp 3, and every column a fixed width.
   */
  private void setSpreadColumns() {
    ComplexAppearanceManager ma = new ComplexAppearanceManager();
    getGrid().setAppearanceManager(ma);

    ComplexAppearanceManager manager = (ComplexAppearanceManager)
        getGrid().getAppearanceManager(); // To put justification to columns;
    Appearance app;

    setColumnWidth(0, 140); //PUType
    setColumnWidth(1, 140); //owner

    setColumnWidth(2, 140); //PUName

    // PU Number
    app = manager.getColumnAppearance(3);
    app.setHorizontalJustify(2);
    manager.setColumnAppearance(3, app);
    setColumnWidth(3, 40);

    //TimeStamp
    app = manager.getColumnAppearance(4);
    app.setHorizontalJustify(3);
    manager.setColumnAppearance(4, app);
    setColumnWidth(4, 120);

    //Total
    app = manager.getColumnAppearance(5);
    app.setHorizontalJustify(2);
    manager.setColumnAppearance(5, app);
    setColumnWidth(5, 100);

  }

  /**
   * startPage and endPage are used as row indices, and -1 in either means all rows. For example,
   * with 20 rows, 5 and 12 copy rows 5 to 11 (7 rows), while 5 and 30 copy rows 5 to 19 (15 rows).
   */
  public void printContents(PrintJob printJob, BufferedFrame bFrame,
                            int startPage, int endPage) {
    Hashtable printDict = getPrintDictionary();
    boolean onePage = true;

    if ( (endPage == -1) || (startPage == -1)) {
      endPage = _RIBPData.getRowCount();
      startPage = 0;
    }
    else {
      if (endPage > _RIBPData.getRowCount()) {
        endPage = _RIBPData.getRowCount() - startPage;
      }
      else {
        endPage = endPage - startPage;
      }
    }

    // Only columns 0 to 5 are copied; the object column stays empty in the copy and is hidden in
    // any case.
    ArrayTwoDDataSource _tmpRIBPData = new ArrayTwoDDataSource(_RIBPHeaders.
        getItemCount(), endPage);
    ArrayOneDDataSource _tmpRIBPRowHeaders = new ArrayOneDDataSource(endPage);

    for (int i = 0; i < endPage; i++) {
      _tmpRIBPData.setData(0, i, _RIBPData.getData(0, i + startPage)); //PU Type
      _tmpRIBPData.setData(1, i, _RIBPData.getData(1, i + startPage)); //Owner
      _tmpRIBPData.setData(2, i, _RIBPData.getData(2, i + startPage)); //PU Name
      _tmpRIBPData.setData(3, i, _RIBPData.getData(3, i + startPage)); //PU Number
      _tmpRIBPData.setData(4, i, _RIBPData.getData(4, i + startPage)); //TimeStamp
      _tmpRIBPData.setData(5, i, _RIBPData.getData(5, i + startPage)); //Total
    }

    // A separate table gets the same widths, alignment and hidden last column, and is packed into
    // the supplied frame so only the chosen rows are printed.
    RISpreadByPU _tmpRISpreadByPU = new RISpreadByPU();

    _tmpRISpreadByPU.setDataSources(_tmpRIBPData, _RIBPHeaders,
                                    _tmpRIBPRowHeaders);
    _tmpRISpreadByPU.setSpreadColumns();
    _tmpRISpreadByPU.setColumnVisible(_RIBPHeaders.getItemCount() - 1, false);
    bFrame.add(_tmpRISpreadByPU, BorderLayout.CENTER);
    bFrame.pack();
    // The page resolution is passed as each of the four trailing numeric arguments of
    // PrinterUtils.print.
    int scaleFactor = printJob.getPageResolution();
    PrinterUtils.print(_tmpRISpreadByPU, printDict, onePage, printJob, null,
                       null,
                       null,
                       scaleFactor, scaleFactor, scaleFactor,
                       scaleFactor);
  }

  /**
   * Column headers are printed once; row headers and the raised look are turned off.
   */
  private Hashtable getPrintDictionary() {
    Hashtable printDictionary = new Hashtable(8);
    printDictionary.put(DUPLICATE_COLUMN_HEADERS, Boolean.FALSE);
    printDictionary.put(DUPLICATE_ROW_HEADERS, Boolean.FALSE);

    printDictionary.put(DISPLAY_COLUMN_HEADERS, Boolean.TRUE);
    printDictionary.put(DISPLAY_ROW_HEADERS, Boolean.FALSE);

    printDictionary.put(PRINT_RAISED, Boolean.FALSE);

    return printDictionary;
  }

  /**
   * The event row indexes _RIBPData directly, and its hidden last column supplies the unit sent to
   * the host.
   */
  public void gridDoubleClicked(DblClkEventObject ev) {
    RIObjectPU puObject = (RIObjectPU) (_RIBPData.getData(_RIBPHeaders.
        getItemCount() - 1, ev.getRow()));
    _Host.PUSpreadRowSelected(puObject);
  }

  public void rowDeselected(TableEvent te) {
  }

  public void rowDeselecting(TableEvent te) {
  }

  /**
   * Uses the same lookup as gridDoubleClicked, so a selection and a double click notify the host
   * alike.
   */
  public void rowSelected(TableEvent te) {
    RIObjectPU puObject = (RIObjectPU) (_RIBPData.
                                               getData(_RIBPHeaders.
        getItemCount() - 1, te.getRow()));
    _Host.PUSpreadRowSelected(puObject);
  }

  public void rowSelecting(TableEvent te) {
  }

}
