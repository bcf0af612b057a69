// Stand-in for the UI toolkit's date comparator: orders java.util.Date values by time, nulls
// first.
package oracle.bali.share.sort;

import java.util.Comparator;
import java.util.Date;

public final class DateComparator
{
    private static final Comparator<Object> _COMPARATOR =
        Comparator.nullsFirst(Comparator.comparingLong(value -> ((Date)value).getTime()));

    private DateComparator()
    {
    }

    public static Comparator<Object> getComparator()
    {
        return _COMPARATOR;
    }
}
