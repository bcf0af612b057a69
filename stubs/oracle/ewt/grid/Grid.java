// Stand-in for the UI toolkit's grid: a Swing table showing a two-dimensional data source, with
// per-column and per-row appearances, a row selection and a cell input handler told of clicks.
package oracle.ewt.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;

public class Grid extends JTable
{
    // Rows the preferred viewport height allows for: at least the first, at most the second.
    private static final int _MIN_VISIBLE_ROWS = 3;
    private static final int _MAX_VISIBLE_ROWS = 15;

    private CellInputHandler _inputHandler = NullInputHandler.getCellInputHandler();
    private ComplexAppearanceManager _appearanceManager;
    private GridSelection _selection;

    public Grid()
    {
        // Columns keep the widths they are given; a wide table scrolls sideways.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setFillsViewportHeight(true);
        getTableHeader().setReorderingAllowed(false);
        setAppearanceManager(new ComplexAppearanceManager());
        setGridSelection(new GridSelection());
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent event)
            {
                int row = rowAtPoint(event.getPoint());
                int column = columnAtPoint(event.getPoint());
                if (row >= 0 && column >= 0)
                {
                    _inputHandler.mouseClicked(event, Grid.this,
                                               convertColumnIndexToModel(column), row);
                }
            }
        });
    }

    // null shows an empty grid.
    public void setDataSource(TwoDDataSource dataSource)
    {
        setModel(dataSource != null ? dataSource : new DefaultTableModel());
    }

    public CellInputHandler getDefaultInputHandler()
    {
        return _inputHandler;
    }

    public void setDefaultInputHandler(CellInputHandler handler)
    {
        _inputHandler = handler;
    }

    public ComplexAppearanceManager getAppearanceManager()
    {
        return _appearanceManager;
    }

    public void setAppearanceManager(ComplexAppearanceManager manager)
    {
        _appearanceManager = manager;
        manager.attach(this);
        repaint();
    }

    public GridSelection getGridSelection()
    {
        return _selection;
    }

    // Replacing the selection clears the selected rows.
    public void setGridSelection(GridSelection selection)
    {
        clearSelection();
        _selection = selection;
        selection.attach(this);
    }

    // Applies the column's justification and the row's background to each cell drawn; selected
    // rows keep the selection colours.
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        Component cell = super.prepareRenderer(renderer, row, column);
        if (!isRowSelected(row))
        {
            Appearance rowAppearance = _appearanceManager.findRowAppearance(row);
            Color background = rowAppearance == null ? null : rowAppearance.getBackground();
            cell.setBackground(background != null ? background : getBackground());
        }
        if (cell instanceof JLabel)
        {
            Appearance columnAppearance =
                _appearanceManager.findColumnAppearance(convertColumnIndexToModel(column));
            ((JLabel)cell).setHorizontalAlignment(columnAppearance == null
                ? JLabel.LEADING : columnAppearance.getSwingAlignment());
        }
        return cell;
    }

    // All columns, and a few rows more or less than the data has, so that short tables are shown
    // whole and long ones scroll.
    public Dimension getPreferredScrollableViewportSize()
    {
        int rows = Math.max(_MIN_VISIBLE_ROWS, Math.min(getRowCount(), _MAX_VISIBLE_ROWS));
        return new Dimension(getPreferredSize().width, rows * getRowHeight());
    }
}
