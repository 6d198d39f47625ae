package unnamed;

public interface BinaryOperation extends BaseCallback {
    /**
     * Combines the two arguments into a single result.
     */
    Object combine(Object obj, Object obj2);
}
