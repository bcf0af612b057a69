// Stand-in for the UI toolkit's simple tree root: the top DTreeSimpleParent given to
// DTree.setRoot; its items are the rows of the tree.
package oracle.ewt.dTree;

public class DTreeSimpleRoot extends DTreeSimpleParent
{
}
