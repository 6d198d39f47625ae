package unnamed;

/**
 * Adds no members of its own beyond those of kotlin.Function.
 */
public interface ResultSource extends kotlin.Function {
}
