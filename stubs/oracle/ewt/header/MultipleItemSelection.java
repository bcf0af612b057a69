// Stand-in for the UI toolkit's multiple item selection of a header: lets several header items be
// selected. The stand-in headers select no items, so it carries no state.
package oracle.ewt.header;

public class MultipleItemSelection
{
}
