/*
 * Shared single instance of the default key kind.
 */
package unnamed;

public final class DefaultKey extends KeyBase {
    public static final DefaultKey DEFAULT = new DefaultKey();
}
