// Stand-in for the UI toolkit's spread table: a grid showing a two-dimensional data source, with a
// column header and a row header taken from one-dimensional data sources, in its own scroll pane.
package oracle.ewt.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.Scrollable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;
import oracle.ewt.lwAWT.LWComponent;

public class SpreadTable extends LWComponent implements Scrollable
{
    // Keys of the print dictionary given to PrinterUtils.print, each with a Boolean value.
    public static final String DUPLICATE_COLUMN_HEADERS = "duplicateColumnHeaders";
    public static final String DUPLICATE_ROW_HEADERS = "duplicateRowHeaders";
    public static final String DISPLAY_COLUMN_HEADERS = "displayColumnHeaders";
    public static final String DISPLAY_ROW_HEADERS = "displayRowHeaders";
    public static final String PRINT_RAISED = "printRaised";

    private static final int _SCROLL_STEP = 16;

    // Light above and left, dark below and right: cells look raised.
    private static final Border _RAISED_BORDER = BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(1, 1, 0, 0, Color.white),
        BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));

    private final Grid _grid;
    private final JScrollPane _scrollPane;
    private final JList<Object> _rowHeaderList = new JList<>();
    private final Header _columnHeader;
    private final Header _rowHeader;
    private final ListenerManager _rowSelectListeners = new ListenerManager();
    private final ListDataListener _columnHeaderListener =
        new DataChangeListener(this::updateColumnHeader);
    private final ListDataListener _rowHeaderListener =
        new DataChangeListener(this::updateRowHeader);
    private ArrayOneDDataSource _columnHeaderData;
    private ArrayOneDDataSource _rowHeaderData;
    // Selected rows as last reported to the row select listeners, ascending.
    private int[] _selectedRows = new int[0];

    public SpreadTable()
    {
        this(null, null, null);
    }

    public SpreadTable(TwoDDataSource data, ArrayOneDDataSource columnHeaders,
                       ArrayOneDDataSource rowHeaders)
    {
        setLayout(new BorderLayout());
        _grid = createGrid(data);
        _scrollPane = new JScrollPane(_grid);
        _scrollPane.getVerticalScrollBar().setUnitIncrement(_SCROLL_STEP);
        _scrollPane.getHorizontalScrollBar().setUnitIncrement(_SCROLL_STEP);
        add(_scrollPane, BorderLayout.CENTER);

        JTableHeader tableHeader = _grid.getTableHeader();
        _scrollPane.setColumnHeaderView(tableHeader);
        _columnHeader = new Header(tableHeader);
        MouseAdapter headerMouse = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }

            public void mousePressed(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }

            public void mouseReleased(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }

            public void mouseEntered(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }

            public void mouseExited(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }

            public void mouseMoved(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }

            public void mouseDragged(MouseEvent event)
            {
                passToColumnHeaderHandler(event);
            }
        };
        tableHeader.addMouseListener(headerMouse);
        tableHeader.addMouseMotionListener(headerMouse);

        _rowHeader = new Header(_rowHeaderList);
        _rowHeaderList.setFocusable(false);
        _rowHeaderList.setFixedCellHeight(_grid.getRowHeight());
        _rowHeaderList.setBackground(UIManager.getColor("TableHeader.background"));
        _rowHeaderList.setCellRenderer(new RowHeaderRenderer());
        JPanel corner = new JPanel();
        corner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        _scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, corner);

        _grid.getSelectionModel().addListSelectionListener(event ->
        {
            if (!event.getValueIsAdjusting())
            {
                reportSelectionChange();
            }
        });

        setDataSources(data, columnHeaders, rowHeaders);
    }

    // Called once, from the constructor, before any subclass field is set.
    protected Grid createGrid(TwoDDataSource data)
    {
        Grid grid = new Grid();
        grid.setDataSource(data);
        return grid;
    }

    // Shows new data; nulls empty the table or its headers. All columns become visible again with
    // their default widths. A row header whose items are all null is not shown.
    public void setDataSources(TwoDDataSource data, ArrayOneDDataSource columnHeaders,
                               ArrayOneDDataSource rowHeaders)
    {
        _grid.setDataSource(data);
        _grid.createDefaultColumnsFromModel();

        if (_columnHeaderData != null)
        {
            _columnHeaderData.removeListDataListener(_columnHeaderListener);
        }
        _columnHeaderData = columnHeaders;
        if (columnHeaders != null)
        {
            columnHeaders.addListDataListener(_columnHeaderListener);
        }
        updateColumnHeader();

        if (_rowHeaderData != null)
        {
            _rowHeaderData.removeListDataListener(_rowHeaderListener);
        }
        _rowHeaderData = rowHeaders;
        if (rowHeaders != null)
        {
            rowHeaders.addListDataListener(_rowHeaderListener);
            _rowHeaderList.setModel(rowHeaders);
        }
        else
        {
            _rowHeaderList.setModel(new DefaultListModel<>());
        }
        updateRowHeader();

        revalidate();
        repaint();
    }

    public Grid getGrid()
    {
        return _grid;
    }

    // Its item input handler is told of mouse events on the column header, with the data-source
    // column under the mouse.
    public Header getColumnHeader()
    {
        return _columnHeader;
    }

    // Its appearance's justification aligns the row header's items; it takes no input.
    public Header getRowHeader()
    {
        return _rowHeader;
    }

    // Columns are data-source columns; unknown columns are ignored. A hidden column stays hidden
    // until the next setDataSources (the callers only hide columns).
    public void setColumnVisible(int column, boolean visible)
    {
        TableColumn tableColumn = findColumn(column);
        if (!visible && tableColumn != null)
        {
            _grid.getColumnModel().removeColumn(tableColumn);
        }
    }

    public void setColumnWidth(int column, int width)
    {
        TableColumn tableColumn = findColumn(column);
        if (tableColumn != null)
        {
            tableColumn.setPreferredWidth(width);
            tableColumn.setWidth(width);
        }
    }

    // Adding a listener that is already there does nothing.
    public void addRowSelectListener(TableRowSelectListener listener)
    {
        _rowSelectListeners.addListener(listener);
    }

    // Scrolls so that the row is at the top, or as near as the rows below it allow. Rows that do
    // not exist are ignored.
    public void setFirstRowOnScreen(int row)
    {
        if (row < 0 || row >= _grid.getRowCount())
        {
            return;
        }
        JViewport viewport = _scrollPane.getViewport();
        int y = _grid.getCellRect(row, 0, true).y;
        int extent = viewport.getExtentSize().height;
        if (extent > 0)
        {
            y = Math.min(y, Math.max(0, _grid.getPreferredSize().height - extent));
        }
        viewport.setViewPosition(new Point(viewport.getViewPosition().x, y));
    }

    public void setDrawRaised(boolean raised)
    {
        _grid.setDefaultRenderer(Object.class,
                                 raised ? new RaisedCellRenderer() : new DefaultTableCellRenderer());
        _grid.repaint();
    }

    public void setVerticalSeparatorsVisible(boolean visible)
    {
        _grid.setShowVerticalLines(visible);
    }

    // As a Scrollable the table always fills a scroll pane it is put in, and scrolls in its own.
    public Dimension getPreferredScrollableViewportSize()
    {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
    {
        return _SCROLL_STEP;
    }

    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
    {
        return _SCROLL_STEP;
    }

    public boolean getScrollableTracksViewportWidth()
    {
        return true;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        return true;
    }

    // The shown column with that data-source column; null if there is none.
    private TableColumn findColumn(int column)
    {
        TableColumnModel columns = _grid.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++)
        {
            if (columns.getColumn(i).getModelIndex() == column)
            {
                return columns.getColumn(i);
            }
        }
        return null;
    }

    private void updateColumnHeader()
    {
        TableColumnModel columns = _grid.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++)
        {
            setHeaderText(columns.getColumn(i));
        }
        _grid.getTableHeader().resizeAndRepaint();
    }

    private void setHeaderText(TableColumn column)
    {
        int index = column.getModelIndex();
        boolean known = _columnHeaderData != null && index < _columnHeaderData.getItemCount();
        column.setHeaderValue(known ? _columnHeaderData.getData(index) : null);
    }

    private void updateRowHeader()
    {
        boolean shown = false;
        int count = _rowHeaderData == null ? 0 : _rowHeaderData.getItemCount();
        for (int i = 0; i < count && !shown; i++)
        {
            shown = _rowHeaderData.getData(i) != null;
        }
        if (!shown)
        {
            _scrollPane.setRowHeader(null);
        }
        else if (_scrollPane.getRowHeader() == null)
        {
            _scrollPane.setRowHeaderView(_rowHeaderList);
        }
    }

    private void passToColumnHeaderHandler(MouseEvent event)
    {
        HeaderItemInputHandler handler = _columnHeader.getItemInputHandler();
        int viewColumn = _grid.getTableHeader().columnAtPoint(event.getPoint());
        if (handler == null || viewColumn < 0)
        {
            return;
        }
        int column = _grid.convertColumnIndexToModel(viewColumn);
        switch (event.getID())
        {
            case MouseEvent.MOUSE_CLICKED:
                handler.mouseClicked(event, _columnHeader, column);
                break;
            case MouseEvent.MOUSE_PRESSED:
                handler.mousePressed(event, _columnHeader, column);
                break;
            case MouseEvent.MOUSE_RELEASED:
                handler.mouseReleased(event, _columnHeader, column);
                break;
            case MouseEvent.MOUSE_ENTERED:
                handler.mouseEntered(event, _columnHeader, column);
                break;
            case MouseEvent.MOUSE_EXITED:
                handler.mouseExited(event, _columnHeader, column);
                break;
            case MouseEvent.MOUSE_MOVED:
                handler.mouseMoved(event, _columnHeader, column);
                break;
            case MouseEvent.MOUSE_DRAGGED:
                handler.mouseDragged(event, _columnHeader, column);
                break;
            default:
                break;
        }
    }

    // Compares the grid's selected rows with those last reported: rows no longer selected are
    // reported deselected first, then newly selected rows selected.
    private void reportSelectionChange()
    {
        int[] before = _selectedRows;
        int[] now = _grid.getSelectedRows();
        _selectedRows = now;
        for (int row : before)
        {
            if (Arrays.binarySearch(now, row) < 0)
            {
                fireRowEvent(row, false);
            }
        }
        for (int row : now)
        {
            if (Arrays.binarySearch(before, row) < 0)
            {
                fireRowEvent(row, true);
            }
        }
    }

    private void fireRowEvent(int row, boolean selected)
    {
        TableEvent event = new TableEvent(this, row);
        Enumeration<?> listeners = _rowSelectListeners.getListeners();
        while (listeners.hasMoreElements())
        {
            TableRowSelectListener listener = (TableRowSelectListener)listeners.nextElement();
            if (selected)
            {
                listener.rowSelecting(event);
                listener.rowSelected(event);
            }
            else
            {
                listener.rowDeselecting(event);
                listener.rowDeselected(event);
            }
        }
    }

    // Draws row header items like column header cells, aligned by the row header's appearance.
    private class RowHeaderRenderer extends JLabel implements ListCellRenderer<Object>
    {
        RowHeaderRenderer()
        {
            setOpaque(true);
            setBorder(BorderFactory.createCompoundBorder(
                UIManager.getBorder("TableHeader.cellBorder"),
                BorderFactory.createEmptyBorder(0, 2, 0, 2)));
        }

        public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                      boolean selected, boolean focused)
        {
            setText(value == null ? "" : value.toString());
            setHorizontalAlignment(_rowHeader.getAppearance().getSwingAlignment());
            setFont(list.getFont());
            setForeground(list.getForeground());
            setBackground(list.getBackground());
            return this;
        }
    }

    private static class RaisedCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean selected, boolean focused,
                                                       int row, int column)
        {
            super.getTableCellRendererComponent(table, value, selected, focused, row, column);
            setBorder(_RAISED_BORDER);
            return this;
        }
    }

    // Runs an update on any change of a one-dimensional data source.
    private static class DataChangeListener implements ListDataListener
    {
        private final Runnable _update;

        DataChangeListener(Runnable update)
        {
            _update = update;
        }

        public void intervalAdded(ListDataEvent event)
        {
            _update.run();
        }

        public void intervalRemoved(ListDataEvent event)
        {
            _update.run();
        }

        public void contentsChanged(ListDataEvent event)
        {
            _update.run();
        }
    }
}
