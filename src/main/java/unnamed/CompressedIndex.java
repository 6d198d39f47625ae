/*
 * Bitmap-indexed node of an immutable hash trie: each level reads five bits of the hash, the
 * bitmap marks which of the 32 slots are present, and children are packed in slot order. put never
 * changes this node; it returns a new node with a copied children array. size caches the total
 * entry count below this node.
 */
package unnamed;

import java.util.Arrays;

public final class CompressedIndex implements IndexNode {
    public final int bitmap;
    public final IndexNode[] children;
    public final int size;

    public CompressedIndex(int bitmap, IndexNode[] children, int size) {
        this.bitmap = bitmap;
        this.children = children;
        this.size = size;
    }

    @Override
    public final Object get(int n, int shift, Object obj) {
        // Example: hash 37 at shift 0 selects slot 5, so bits is 32, and the child's position is
        // the count of bitmap bits set below bit 5.
        int bits = 1 << (n >>> shift & 31);
        int i = bitmap;
        if ((i & bits) == 0) {
            return null;
        }
        return children[Integer.bitCount(i & (bits - 1))].get(n, shift + 5, obj);
    }

    /**
     * Builds a subtree holding two nodes. While both hashes pick the same slot, it nests one level
     * deeper with shift plus five; once they differ, the node with the lower slot is placed first.
     */
    public static CompressedIndex merge(Leaf leaf, int i, IndexNode currentNode, int i2, int shift) {
        int index = (i >>> shift) & 31;
        int b = 1 << index;
        int index2 = (i2 >>> shift) & 31;
        int b2 = 1 << index2;
        if (b == b2) {
            CompressedIndex merged = merge(leaf, i, currentNode, i2, shift + 5);
            IndexNode[] nodes = {merged};
            return new CompressedIndex(b, nodes, merged.size);
        }
        IndexNode[] nodes2 = index > index2 ? new IndexNode[]{currentNode, leaf} : new IndexNode[]{leaf, currentNode};
        return new CompressedIndex(b2 | b, nodes2, nodes2[0].size() + nodes2[1].size());
    }

    @Override
    public final IndexNode put(int hash, int shift, Object newKey, Object newValue) {
        int bits = 1 << ((hash >>> shift) & 31);
        int i = bitmap;
        int childrenPosition = Integer.bitCount((bits - 1) & i);
        int size = this.size;
        IndexNode[] children = this.children;
        // An empty slot gets a new leaf spliced in at its packed position, and the size grows by
        // one.
        if ((bits & i) == 0) {
            IndexNode[] nodes = new IndexNode[children.length + 1];
            System.arraycopy(children, 0, nodes, 0, childrenPosition);
            nodes[childrenPosition] = new Leaf(newKey, 1, newValue);
            System.arraycopy(children, childrenPosition, nodes, childrenPosition + 1, children.length - childrenPosition);
            return new CompressedIndex(i | bits, nodes, size + 1);
        }
        IndexNode[] nodes2 = Arrays.copyOf(children, children.length);
        nodes2[childrenPosition] = children[childrenPosition].put(hash, shift + 5, newKey, newValue);
        // The size changes by the child's own change in size: zero if a value was replaced, one if
        // an entry was added.
        return new CompressedIndex(i, nodes2, (nodes2[childrenPosition].size() + size) - children[childrenPosition].size());
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CompressedIndex(");
        sb.append("bitmap=".concat(Integer.toBinaryString(bitmap)));
        sb.append(" ");
        for (IndexNode indexNode : children) {
            sb.append(indexNode);
            sb.append(" ");
        }
        sb.append(")");
        String sb2 = sb.toString();
        return sb2;
    }
}
