/*
 * Immutable pair of an installation id and an auth token, compared and hashed by both values,
 * either of which may be null.
 */
package unnamed;

public final class InstallationId {
    public final String fid;
    public final String authToken;

    public InstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InstallationId)) {
            return false;
        }
        InstallationId other = (InstallationId) object;
        // areEqual treats two nulls as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fid, other.fid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.authToken, other.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int authTokenHash;
        String value = this.fid;
        // Null counts as 0, so two nulls hash to 0; otherwise the result is fidHash * 31 +
        // authTokenHash.
        int fidHash = value == null ? 0 : value.hashCode();
        value = this.authToken;
        if (value != null) {
            authTokenHash = value.hashCode();
        } else {
            authTokenHash = 0;
        }
        return fidHash * 31 + authTokenHash;
    }

    @Override
    public final String toString() {
        // The auth token is printed in full alongside fid.
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")";
    }
}
