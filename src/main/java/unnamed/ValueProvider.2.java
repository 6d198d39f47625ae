package unnamed;

/**
 * Supplies a value on demand. The type of the result is left to callers.
 */
public interface ValueProvider {
    Object get();
}
