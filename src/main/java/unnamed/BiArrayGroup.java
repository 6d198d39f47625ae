package unnamed;

/**
 * Adds no behaviour of its own. Everything comes from BiGroupBase with the given array.
 */
public final class BiArrayGroup extends BiGroupBase {
    public BiArrayGroup(BiElement[] elements) {
        super(elements);
    }
}
