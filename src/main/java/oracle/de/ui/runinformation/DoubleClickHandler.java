/*
 * Grid input handler that turns unconsumed double clicks into DblClkEventObject notifications and
 * passes every other click to the wrapped cell handler through ProxyInputHandler. Listeners
 * register with addDblClkEventListener, which creates the ListenerManager on first use.
 * mouseClicked builds the event with this handler as its source, and processDblClkEventObject
 * delivers it to each registered listener.
 */
package oracle.de.ui.runinformation;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;

public class DoubleClickHandler extends ProxyInputHandler
{
    private CellInputHandler _wrapped;
    ListenerManager _listeners;

    public DoubleClickHandler()
    {
        this( NullInputHandler.getCellInputHandler());
    }

    public DoubleClickHandler( CellInputHandler wrapped )
    {
        super( wrapped );
        _wrapped = wrapped;
    }

    public void mouseClicked(MouseEvent evt, Grid grid, int column, int row)
    {
        // A double click is consumed even when no listener is registered, so the wrapped handler
        // never receives it; single and triple clicks go to the superclass.
        if ((!evt.isConsumed()) && (evt.getClickCount() == 2))
        {
            if(_listeners != null){
               // The grid reports the column before the row, while the event constructor takes the
               // row first, so the arguments are reordered to match.
               DblClkEventObject newObject = new DblClkEventObject(this,
                                                                   row,
                                                                   column,
                                                                   DblClkEventObject.DOUBLE_CLICKED);
               processDblClkEventObject(newObject);
            }
            evt.consume();
        }
        else
        {
            super.mouseClicked(evt, grid, column, row);
        }
    }

    /**
     * Method used to setup the listener which will get invoked at the
     * time a grid cell is double clicked
     */
    public void addDblClkEventListener(DblClkEventListener listener){

      if (_listeners == null)
        _listeners = new ListenerManager();

      _listeners.addListener(listener);
    }

    public void removeDblClkEventListener(DblClkEventListener listener){
        if (_listeners != null)
            _listeners.removeListener(listener);
    }

    protected void processDblClkEventObject(DblClkEventObject dcl){
        DblClkEventListener listener;
        if(_listeners != null){
            Enumeration e = _listeners.getListeners();
            if(e != null){
                while(e.hasMoreElements()){
                    listener = (DblClkEventListener)e.nextElement();
                    // Only DOUBLE_CLICKED is dispatched; an event with any other ID is skipped for
                    // every listener.
                    switch(dcl.getEventID())
                    {
                        case DblClkEventObject.DOUBLE_CLICKED :
                            listener.gridDoubleClicked(dcl);
                                break;
                    }
                }
            }
        }
    }
}
