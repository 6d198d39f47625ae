/*
 * Immutable value describing an application by identifier, version, display version, installation
 * UUID, and development platform name and version, with value-based equals, hashCode and toString.
 * identifier and version must be non-null because equals and hashCode call methods on them
 * directly. The other four fields may be null and are compared null-safely.
 */
package unnamed;

public final class ApplicationInfo2 extends SessionApplication {
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String displayVersion;
    public final String identifier;
    public final String installationUuid;
    public final String version;

    public ApplicationInfo2(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SessionApplication) {
            ApplicationInfo2 application = (ApplicationInfo2) ((SessionApplication) obj);
            if (this.identifier.equals(application.identifier) && this.version.equals(application.version)) {
                // The four optional fields match when both are null or both hold equal strings. A
                // null on one side against a non-null on the other makes the objects unequal.
                if ((this.displayVersion == null ? application.displayVersion == null : this.displayVersion.equals(application.displayVersion))
                        && (this.installationUuid == null ? application.installationUuid == null : this.installationUuid.equals(application.installationUuid))
                        && (this.developmentPlatform == null ? application.developmentPlatform == null : this.developmentPlatform.equals(application.developmentPlatform))
                        && (this.developmentPlatformVersion == null ? application.developmentPlatformVersion == null : this.developmentPlatformVersion.equals(application.developmentPlatformVersion))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the running value with the next field's hash and multiplies by 1000003,
        // so field order matters; a null field contributes 0.
        int identifierHash = (((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003;
        String displayVersion = this.displayVersion;
        // An extra constant 0 is folded in after displayVersion, in the position of the
        // organization slot that toString always prints as null. The result therefore differs from
        // a hash that skipped that step.
        int displayVersionHash = (((identifierHash ^ (displayVersion == null ? 0 : displayVersion.hashCode())) * 1000003) ^ 0) * 1000003;
        String installationUuid = this.installationUuid;
        int installationUuidHash = (displayVersionHash ^ (installationUuid == null ? 0 : installationUuid.hashCode())) * 1000003;
        String developmentPlatform = this.developmentPlatform;
        int developmentPlatformHash = (installationUuidHash ^ (developmentPlatform == null ? 0 : developmentPlatform.hashCode())) * 1000003;
        String developmentPlatformVersion = this.developmentPlatformVersion;
        return developmentPlatformHash ^ (developmentPlatformVersion != null ? developmentPlatformVersion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields appended here through StringBuilder print a null value as the text null.
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        sb.append(", organization=null, installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        // The last field and the closing brace are handed to StringUtils.buildString to finish the
        // string.
        return StringUtils.buildString(sb, this.developmentPlatformVersion, "}");
    }
}
