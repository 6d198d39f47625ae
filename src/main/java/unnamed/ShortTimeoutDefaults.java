/*
 * Holds one shared FlagRegistry built at class load from the shared callback dispatcher and 6.
 */
package unnamed;

public final class ShortTimeoutDefaults {
    public static final FlagRegistry defaultPollInterval;

    static {
        CallbackDispatcher provider = CallbackDispatchers.shared;
        defaultPollInterval = new FlagRegistry(provider, 6);
    }
}
