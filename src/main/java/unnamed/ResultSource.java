package unnamed;

/**
 * Adds no members of its own beyond those of BaseCallback.
 */
public interface ResultSource extends BaseCallback {
}
