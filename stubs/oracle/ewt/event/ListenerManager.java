// Stand-in for the UI toolkit's listener list: keeps listeners in the order they were added.
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.Vector;

public class ListenerManager
{
    private final Vector _listeners = new Vector();

    public void addListener(Object listener)
    {
        if (!_listeners.contains(listener))
            _listeners.addElement(listener);
    }

    public void removeListener(Object listener)
    {
        _listeners.removeElement(listener);
    }

    public Enumeration getListeners()
    {
        return ((Vector)_listeners.clone()).elements();
    }
}
