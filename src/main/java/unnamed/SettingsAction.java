package unnamed;

/** A system settings screen, named by its intent action (DeepLinkSettings). */
public final class SettingsAction {
    public final String action;

    public SettingsAction(String action) {
        this.action = action;
    }
}
