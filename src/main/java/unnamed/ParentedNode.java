/*
 * Node that also keeps a link to its parent node.
 */
package unnamed;

public final class ParentedNode extends Node2 {
    public final Node2 parent;

    public ParentedNode(Object obj, int i, Node2 node2) {
        // The superclass takes the int first and the value second, the reverse of this
        // constructor.
        super(i, obj);
        this.parent = node2;
    }

    @Override // unnamed.Node2
    public final NodeBase getParent(){
        return this.parent;
    }
}
