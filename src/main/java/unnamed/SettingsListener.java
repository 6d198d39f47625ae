package unnamed;

/**
 * Adds no members to kotlin.Function.
 */
public interface SettingsListener extends kotlin.Function {
}
