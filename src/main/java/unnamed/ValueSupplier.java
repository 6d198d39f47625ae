/*
 * Kotlin function type that returns a value from a no-argument get().
 */
package unnamed;

public interface ValueSupplier extends kotlin.Function {
    Object get();
}
