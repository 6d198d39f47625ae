package unnamed;

/**
 * Marker type. It adds nothing to kotlin.Function.
 */
public interface ResultListener extends kotlin.Function {
}
