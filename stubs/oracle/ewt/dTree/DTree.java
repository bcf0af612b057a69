// Stand-in for the UI toolkit's data tree: shows the items of its root as a flat list of rows,
// one item selected at a time (by click, up/down keys or code), with labels editable in place
// (F2, or a slow second click on the selected row) while the tree is editable.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

public class DTree extends LWComponent implements Scrollable
{
    private static final int _PAD = 4;
    private static final int _EDITING = 0;
    private static final int _EDITED = 1;
    private static final int _CANCELLED = 2;

    private final ListenerManager _selectionListeners = new ListenerManager();
    private final ListenerManager _editListeners = new ListenerManager();
    private final Timer _editTimer;
    private DTreeSimpleRoot _root = new DTreeSimpleRoot();
    private DTreeSingleSelection _selection = new DTreeSingleSelection();
    private boolean _editable;
    private DTreeSimpleChild _editItem;
    private JTextField _editor;

    public DTree()
    {
        _root._tree = this;
        _selection._tree = this;
        setFocusable(true);
        setFont(UIManager.getFont("List.font"));
        setBackground(UIManager.getColor("List.background"));
        setForeground(UIManager.getColor("List.foreground"));

        // A second click on the selected row starts editing only if no further click follows
        // within the double-click time.
        Object interval = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
        _editTimer = new Timer((interval instanceof Integer) ? (Integer)interval : 500, e -> _startEdit());
        _editTimer.setRepeats(false);

        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                _mousePressed(e);
            }
        });
        addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                _keyPressed(e);
            }
        });
    }

    // The old root is let go, with any selection and edit on it, without events.
    public void setRoot(DTreeSimpleRoot root)
    {
        _dropEditor();
        _editTimer.stop();
        _root._tree = null;
        _root = root;
        _root._tree = this;
        _selection._item = null;
        revalidate();
        repaint();
    }

    public void setSelection(DTreeSingleSelection selection)
    {
        _selection._tree = null;
        _selection = selection;
        _selection._tree = this;
        repaint();
    }

    public DTreeSingleSelection getSelection()
    {
        return _selection;
    }

    // A listener added more than once is told once.
    public void addSelectionListener(DTreeSelectionListener listener)
    {
        _selectionListeners.addListener(listener);
    }

    public void addEditListener(DTreeEditListener listener)
    {
        _editListeners.addListener(listener);
    }

    public void removeSelectionListener(DTreeSelectionListener listener)
    {
        _selectionListeners.removeListener(listener);
    }

    public void removeEditListener(DTreeEditListener listener)
    {
        _editListeners.removeListener(listener);
    }

    // Rows are drawn without decoration (no lines or expand handles); callers pass only null.
    public void setDecoration(Object decoration)
    {
    }

    // Applies to edits started later; an edit in progress goes on.
    public void setEditable(boolean editable)
    {
        _editable = editable;
    }

    // Ends the edit in progress without changing the label. Called from dTreeItemEditing, it
    // stops the edit from starting (no cancel event then).
    public void cancelEdit()
    {
        DTreeSimpleChild item = _editItem;
        if (item == null)
            return;
        if (_editor == null)
        {
            _editItem = null;
            return;
        }
        _dropEditor();
        _fireEdit(_CANCELLED, item);
    }

    public Dimension getPreferredSize()
    {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont());
        int width = 0;
        for (DTreeSimpleChild item : _root._items)
            width = Math.max(width, fm.stringWidth(_text(item)));
        return new Dimension(width + 2 * _PAD, _root._items.size() * _rowHeight());
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
    {
        return _rowHeight();
    }

    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
    {
        return Math.max(_rowHeight(), (orientation == SwingConstants.VERTICAL) ? visible.height : visible.width);
    }

    // Fills the scroll box when smaller than it, so rows are as wide as what is seen.
    public boolean getScrollableTracksViewportWidth()
    {
        return (getParent() instanceof JViewport) && getParent().getWidth() > getPreferredSize().width;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        return (getParent() instanceof JViewport) && getParent().getHeight() > getPreferredSize().height;
    }

    // Keeps the label editor over its row.
    public void doLayout()
    {
        if (_editor != null)
            _editor.setBounds(_rowBounds(_editItem.getIndex()));
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics(getFont());
        Color selectedBack = UIManager.getColor("List.selectionBackground");
        Color selectedFore = UIManager.getColor("List.selectionForeground");
        int height = _rowHeight();
        for (int i = 0; i < _root._items.size(); i++)
        {
            DTreeSimpleChild item = _root._items.get(i);
            Rectangle row = _rowBounds(i);
            if (!g.hitClip(row.x, row.y, row.width, row.height))
                continue;
            g.setColor(getForeground());
            if (item == _selection._item)
            {
                g.setColor(selectedBack);
                g.fillRect(row.x, row.y, row.width, row.height);
                g.setColor(selectedFore);
            }
            g.drawString(_text(item), _PAD, row.y + (height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    // Called by the root when items were added.
    void _itemsChanged()
    {
        revalidate();
        repaint();
    }

    // Called by the root when items were removed: the selection and an edit of a removed item
    // are dropped without events.
    void _itemsRemoved(List<DTreeSimpleChild> removed)
    {
        if (removed.contains(_editItem))
            _dropEditor();
        if (removed.contains(_selection._item))
        {
            _selection._item = null;
            _editTimer.stop();
        }
        revalidate();
        repaint();
    }

    // Called by the tree's selection to select item (null: none). An edit in progress is
    // committed first, so the old item carries its new label in the events.
    void _changeSelection(DTreeSimpleChild item)
    {
        _commitEdit();
        _editTimer.stop();
        DTreeSimpleChild old = _selection._item;
        if (item == old)
            return;
        DTreeSelectionEvent event = new DTreeSelectionEvent(this, old, item);
        _fireSelection(event, false);
        _selection._item = item;
        if (item != null)
            scrollRectToVisible(_rowBounds(item.getIndex()));
        repaint();
        _fireSelection(event, true);
    }

    private void _mousePressed(MouseEvent e)
    {
        if (!SwingUtilities.isLeftMouseButton(e))
            return;
        requestFocusInWindow();
        DTreeSimpleChild item = (e.getY() < 0) ? null : _root.getItem(e.getY() / _rowHeight());
        if (item == null)
            return;
        boolean wasSelected = (item == _selection._item);
        _editTimer.stop();
        _selection.selectItem(item);
        if (wasSelected && e.getClickCount() == 1 && _editable)
            _editTimer.restart();
    }

    private void _keyPressed(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_UP:
                _moveSelection(-1);
                e.consume();
                break;
            case KeyEvent.VK_DOWN:
                _moveSelection(1);
                e.consume();
                break;
            case KeyEvent.VK_F2:
                _editTimer.stop();
                _startEdit();
                e.consume();
                break;
        }
    }

    private void _moveSelection(int step)
    {
        int count = _root._items.size();
        if (count == 0)
            return;
        DTreeSimpleChild current = _selection._item;
        int index = (current == null) ? 0 : current.getIndex() + step;
        index = Math.max(0, Math.min(count - 1, index));
        _selection.selectItem(_root._items.get(index));
    }

    // Edits the selected item's label, unless a dTreeItemEditing listener calls cancelEdit.
    private void _startEdit()
    {
        DTreeSimpleChild item = _selection._item;
        if (item == null || !_editable || _editItem != null)
            return;
        _editItem = item;
        _fireEdit(_EDITING, item);
        if (_editItem != item)
            return;

        JTextField editor = new JTextField(item.getLabel());
        editor.addActionListener(e -> _commitEdit());
        editor.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    e.consume();
                    cancelEdit();
                }
            }
        });
        editor.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                if (!e.isTemporary() && e.getSource() == _editor)
                    _commitEdit();
            }
        });
        _editor = editor;
        add(editor);
        scrollRectToVisible(_rowBounds(item.getIndex()));
        doLayout();
        editor.selectAll();
        editor.requestFocusInWindow();
        repaint();
    }

    // Sets the edited label and tells the edit listeners; nothing when no edit is showing.
    private void _commitEdit()
    {
        if (_editor == null)
            return;
        DTreeSimpleChild item = _editItem;
        String label = _editor.getText();
        _dropEditor();
        item.setLabel(label);
        revalidate();
        repaint();
        _fireEdit(_EDITED, item);
    }

    // Removes the editor without events; the tree keeps the focus the editor had.
    private void _dropEditor()
    {
        JTextField editor = _editor;
        _editor = null;
        _editItem = null;
        if (editor == null)
            return;
        boolean hadFocus = editor.isFocusOwner();
        remove(editor);
        if (hadFocus)
            requestFocusInWindow();
        repaint();
    }

    private void _fireSelection(DTreeSelectionEvent event, boolean changed)
    {
        Enumeration listeners = _selectionListeners.getListeners();
        while (listeners.hasMoreElements())
        {
            DTreeSelectionListener listener = (DTreeSelectionListener)listeners.nextElement();
            if (changed)
                listener.dTreeSelectionChanged(event);
            else
                listener.dTreeSelectionChanging(event);
        }
    }

    private void _fireEdit(int kind, DTreeSimpleChild item)
    {
        DTreeItemEvent event = new DTreeItemEvent(this, item);
        Enumeration listeners = _editListeners.getListeners();
        while (listeners.hasMoreElements())
        {
            DTreeEditListener listener = (DTreeEditListener)listeners.nextElement();
            if (kind == _EDITING)
                listener.dTreeItemEditing(event);
            else if (kind == _EDITED)
                listener.dTreeItemEdited(event);
            else
                listener.dTreeItemEditCancelled(event);
        }
    }

    private int _rowHeight()
    {
        return getFontMetrics(getFont()).getHeight() + _PAD;
    }

    private Rectangle _rowBounds(int index)
    {
        int height = _rowHeight();
        return new Rectangle(0, index * height, Math.max(getWidth(), getPreferredSize().width), height);
    }

    private static String _text(DTreeSimpleChild item)
    {
        return (item.getLabel() == null) ? "" : item.getLabel();
    }
}
