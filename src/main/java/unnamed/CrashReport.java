/*
 * Holds an immutable set of twelve report values and gives them value semantics. Five strings
 * (sdkVersion, gmpAppId, installationUuid, buildVersion, displayVersion) are dereferenced by
 * equals and hashCode, so they must be non-null. The other six references may be null, and
 * platform is a plain int. toBuilder copies every value into a fresh nd, so a changed copy is made
 * by editing that and building again. equals, hashCode and toString all walk the same twelve
 * values in declaration order, which keeps equal reports hashing alike.
 */
package unnamed;

public final class CrashReport extends k00 {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final j00 session;
    public final nz ndkPayload;
    public final kz appExitInfo;

    /**
     * Stores each argument as given, with no checks. A null among the five required strings only
     * shows up later, as a NullPointerException from equals or hashCode.
     */
    public CrashReport(String sdkVersion, String gmpAppId, int platform, String installationUuid, String firebaseInstallationId, String firebaseAuthenticationToken, String appQualitySessionId, String buildVersion, String displayVersion, j00 session, nz ndkPayload, kz appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * Fills nd's fields a through l in the same order as the constructor's parameters, so a gets
     * sdkVersion and l gets appExitInfo; m is set to 1 as well.
     */
    public final nd toBuilder() {
        nd builder = new nd();
        builder.a = this.sdkVersion;
        builder.b = this.gmpAppId;
        builder.c = this.platform;
        builder.d = this.installationUuid;
        builder.e = this.firebaseInstallationId;
        builder.f = this.firebaseAuthenticationToken;
        builder.g = this.appQualitySessionId;
        builder.h = this.buildVersion;
        builder.i = this.displayVersion;
        builder.j = this.session;
        builder.k = this.ndkPayload;
        builder.l = this.appExitInfo;
        builder.m = (byte) 1;
        return builder;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // null and anything that is not a k00 are unequal.
        if (object instanceof k00) {
            CrashReport report = (CrashReport) ((k00) object);
            // Required strings are compared with equals directly and platform with ==. The
            // nullable values are compared null-safely, where two nulls count as equal. The first
            // mismatch ends the chain.
            if (this.sdkVersion.equals(report.sdkVersion) && this.gmpAppId.equals(report.gmpAppId) && this.platform == report.platform && this.installationUuid.equals(report.installationUuid) && ((this.firebaseInstallationId != null ? this.firebaseInstallationId.equals(report.firebaseInstallationId) : report.firebaseInstallationId == null) && ((this.firebaseAuthenticationToken != null ? this.firebaseAuthenticationToken.equals(report.firebaseAuthenticationToken) : report.firebaseAuthenticationToken == null) && ((this.appQualitySessionId != null ? this.appQualitySessionId.equals(report.appQualitySessionId) : report.appQualitySessionId == null) && this.buildVersion.equals(report.buildVersion) && this.displayVersion.equals(report.displayVersion) && (this.session != null ? this.session.equals(report.session) : report.session == null) && (this.ndkPayload != null ? this.ndkPayload.equals(report.ndkPayload) : report.ndkPayload == null))))) {
                if (this.appExitInfo != null ? this.appExitInfo.equals(report.appExitInfo) : report.appExitInfo == null) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        int i;
        int i2;
        int i3;
        // Seeds the hash from sdkVersion. Each later value is folded in as h = (h * 1000003) ^
        // valueHash, where a null value contributes 0 and int overflow wraps silently.
        int hashCode = (this.sdkVersion.hashCode() ^ 1000003) * 1000003;
        hashCode ^= this.gmpAppId.hashCode();
        int hashCode2 = (((hashCode * 1000003) ^ this.platform) * 1000003) ^ this.installationUuid.hashCode();
        if (this.firebaseInstallationId == null) {
            i = 0;
        } else {
            i = this.firebaseInstallationId.hashCode();
        }
        hashCode = (hashCode2 * 1000003) ^ i;
        if (this.firebaseAuthenticationToken == null) {
            i = 0;
        } else {
            i = this.firebaseAuthenticationToken.hashCode();
        }
        hashCode2 = (hashCode * 1000003) ^ i;
        if (this.appQualitySessionId == null) {
            i = 0;
        } else {
            i = this.appQualitySessionId.hashCode();
        }
        hashCode2 = (((hashCode2 * 1000003) ^ i) * 1000003) ^ this.buildVersion.hashCode();
        hashCode = (hashCode2 * 1000003) ^ this.displayVersion.hashCode();
        if (this.session == null) {
            i = 0;
        } else {
            i = this.session.hashCode();
        }
        hashCode = (i ^ (hashCode * 1000003)) * 1000003;
        if (this.ndkPayload == null) {
            i2 = 0;
        } else {
            i2 = this.ndkPayload.hashCode();
        }
        i = (hashCode ^ i2) * 1000003;
        if (this.appExitInfo == null) {
            i3 = 0;
        } else {
            i3 = this.appExitInfo.hashCode();
        }
        // No multiply follows the last fold, so appExitInfo's hash is XORed straight in. A report
        // whose appExitInfo hashes to 5 hashes to exactly 5 XOR the hash of the same report with
        // appExitInfo null.
        return i ^ i3;
    }

    public final String toString() {
        // Lists all twelve values as name=value in declaration order. Null values print as null,
        // and the three nested objects use their own toString.
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
}
