/*
 * Declares one operation that returns a copy typed as Copyable.
 */
package unnamed;

public interface Copyable {
    Copyable copy();
}
