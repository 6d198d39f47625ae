/*
 * Mutable holder for one untyped adapter reference, which starts out null.
 */
package unnamed;

public final class AdapterHolder {
    public Object adapter;

    public AdapterHolder() {
    }
}
