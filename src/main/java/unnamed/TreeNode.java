/*
 * Node with an int range, a parent link and a children map; construction requires low <= high,
 * otherwise Conditions.fail runs and the constructor throws.
 */
package unnamed;

import java.util.HashMap;

public final class TreeNode {

    public TreeNode parent;
    public final int high;
    public int low;
    public final HashMap children = new HashMap(0);

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        // The capacity is the hash's digit count plus four, for "Node".
        int length = String.valueOf(identityHashCode).length();
        return Strings.concat(new StringBuilder(length + 4), "Node", identityHashCode);
    }

    public TreeNode(int i, int i2) {
        this.low = i;
        this.high = i2;
        if (i <= i2) {
            this.parent = null;
        } else {
            Conditions.fail();
            throw null;
        }
    }
}
