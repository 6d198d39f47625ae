/*
 * Checked exception base with no members of its own.
 */
package unnamed;

public abstract class BaseAppException extends Exception {
}
