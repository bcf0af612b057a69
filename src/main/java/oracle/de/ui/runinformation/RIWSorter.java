/*
 * Keeps one sort state per header column and, on each click of an orderable column, sorts the data
 * source and flips that column's state, so repeated clicks alternate the sort flag. Only
 * mouseClicked reacts; the other mouse handlers are empty.
 */
package oracle.de.ui.runinformation;

import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;

/**
 * Header click handler that toggles the sort order of orderable columns.
 */
public class RIWSorter implements HeaderItemInputHandler
{
    private SortableTwoDDataSource _ds;
    /**
     * Per column: 0 means the next click sorts with false, 1 means it sorts with true, -1 means
     * clicks are ignored.
     */
    private int _order[];

/**
* Constructor
*
*@param ds SortableTwoDDataSource to sort
*
*@param ordered boolean array specifying if column is orderable
*/
    public RIWSorter(SortableTwoDDataSource ds, boolean ordered[])
    {
        _ds=ds;
        // Sized by the data source's column count; any column past the end of ordered keeps Java's
        // default 0 and so counts as orderable.
        _order=new int[ds.getColumnCount()];
        for (int i=0; i<ordered.length; i++)
        	if (ordered[i]==true)
          		_order[i]=0; //init state
        	else     
            	_order[i]=-1;//not orderable
    }

    public void mouseClicked(MouseEvent event, Header header,
                             int  itemId)
    {
        // Example: first click on column 2 calls sort(2, false) and sets state 1; the second calls
        // sort(2, true) and sets it back to 0.
        if (_order[itemId]==0)
        {
            _ds.sort(itemId, false);
            _order[itemId]=1;
        }
        else
        if (_order[itemId]==1)
        {
            _ds.sort(itemId, true);
            _order[itemId]=0;
        }
    }

    public void mousePressed(MouseEvent event, Header header, int  itemId)
    {
    }

    public void mouseDragged(MouseEvent event, Header header,
                             int  itemId)
    {
    }

    public void mouseReleased(MouseEvent event, Header header, int  itemId)
    {
    }

    public void mouseEntered(MouseEvent event, Header header, int  itemId)
    {
    }

    public void mouseExited(MouseEvent event, Header header, int  itemId)
    {
    }

    public void mouseMoved(MouseEvent event, Header header, int  itemId)
    {
    }
}
