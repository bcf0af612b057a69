// Stand-in for the UI toolkit's number comparator: orders Number values by numeric value, nulls
// first.
package oracle.bali.share.sort;

import java.util.Comparator;

public final class NumberComparator
{
    private static final Comparator<Object> _COMPARATOR =
        Comparator.nullsFirst(Comparator.comparingDouble(value -> ((Number)value).doubleValue()));

    private NumberComparator()
    {
    }

    public static Comparator<Object> getComparator()
    {
        return _COMPARATOR;
    }
}
