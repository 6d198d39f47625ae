package unnamed;

/**
 * Adds no members to BaseCallback.
 */
public interface SettingsListener extends BaseCallback {
}
