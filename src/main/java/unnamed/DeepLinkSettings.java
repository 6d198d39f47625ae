/*
 * Static setup fixes DEFAULT_VALUE at 0 and builds a SettingsAction for the embed deep-link
 * settings action.
 */
package unnamed;

public abstract class DeepLinkSettings {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        int level = PlatformInfo.level;
        new SettingsAction("android.settings.SETTINGS_EMBED_DEEP_LINK_ACTIVITY");
    }
}
