package unnamed;

/**
 * Supplies a value on demand. The type of the result is left to callers; each implementation
 * decides how the value is produced.
 */
public interface ValueProvider {
    Object get();
}
