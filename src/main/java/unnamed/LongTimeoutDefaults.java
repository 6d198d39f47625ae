/*
 * Holds one shared FlagRegistry built at class load from the shared callback dispatcher and 20.
 */
package unnamed;

public final class LongTimeoutDefaults {
    public static final FlagRegistry defaultTimeout;

    static {
        CallbackDispatcher provider = CallbackDispatchers.shared;
        defaultTimeout = new FlagRegistry(provider, 20);
    }
}
