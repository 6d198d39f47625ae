/*
 * Value holder that bundles two long values, an enabled flag and a GpsPoint in final fields set
 * once by the constructor; it has no behavior of its own.
 */
package unnamed;

public final class ConfigSnapshot {
    public final GpsPoint config;
    public final boolean enabled;
    public final long primaryValue;
    public final long secondaryValue;

    public ConfigSnapshot(long primaryValue, long secondaryValue, boolean enabled, GpsPoint config) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.enabled = enabled;
        this.config = config;
    }
}
