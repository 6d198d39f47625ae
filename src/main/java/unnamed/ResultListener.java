package unnamed;

/**
 * Marker type. It adds nothing to BaseCallback.
 */
public interface ResultListener extends BaseCallback {
}
