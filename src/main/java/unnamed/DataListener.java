package unnamed;

/**
 * Marker interface that adds nothing to BaseListener.
 */
public interface DataListener extends BaseListener {
}
