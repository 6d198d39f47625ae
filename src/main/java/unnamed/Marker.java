package unnamed;

/**
 * Adds no members to kotlin.Function.
 */
public interface Marker extends kotlin.Function {
}
