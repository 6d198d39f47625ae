package unnamed;

/**
 * Adds no members to BaseCallback.
 */
public interface Marker extends BaseCallback {
}
