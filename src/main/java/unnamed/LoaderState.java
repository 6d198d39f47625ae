/*
 * Mutable pair of an active flag and its LoaderInfo, starting as false and null.
 */
package unnamed;

public final class LoaderState {
    public boolean active;
    public LoaderInfo info;
}
