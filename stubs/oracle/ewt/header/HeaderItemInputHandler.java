// Stand-in for the UI toolkit's header item input handler: told of mouse events on a header item,
// with the item's index (for a column header, the data-source column).
package oracle.ewt.header;

import java.awt.event.MouseEvent;

public interface HeaderItemInputHandler
{
    void mouseClicked(MouseEvent event, Header header, int itemId);

    void mousePressed(MouseEvent event, Header header, int itemId);

    void mouseDragged(MouseEvent event, Header header, int itemId);

    void mouseReleased(MouseEvent event, Header header, int itemId);

    void mouseEntered(MouseEvent event, Header header, int itemId);

    void mouseExited(MouseEvent event, Header header, int itemId);

    void mouseMoved(MouseEvent event, Header header, int itemId);
}
