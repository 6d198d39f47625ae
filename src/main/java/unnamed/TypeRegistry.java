/*
 * Lookup contract that reports whether a class is supported and returns a TypeAdapter for a class.
 */
package unnamed;

public interface TypeRegistry {
    boolean supports(Class cls);

    TypeAdapter getAdapter(Class cls);
}
