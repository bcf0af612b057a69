// Stand-in for the UI toolkit's simple tree item: a labelled leaf of a DTreeSimpleParent; the
// label can be changed by editing it in place in the DTree.
package oracle.ewt.dTree;

public class DTreeSimpleChild
{
    private String _label;
    DTreeSimpleParent _parent;

    // The second argument is accepted for the callers, which always pass null; it is not used.
    public DTreeSimpleChild(String label, Object unused)
    {
        _label = label;
    }

    public String getLabel()
    {
        return _label;
    }

    void setLabel(String label)
    {
        _label = label;
    }

    // Position among the parent's items; -1 once removed from it (or never added).
    public int getIndex()
    {
        return (_parent == null) ? -1 : _parent.indexOf(this);
    }
}
