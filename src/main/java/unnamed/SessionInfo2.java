/*
 * Immutable value object holding seven session fields, with equals, hashCode and toString built
 * from all of them. The constructor rejects a null sessionId, firstSessionId or
 * firebaseAuthenticationToken with NullPointerException; the other reference fields are stored
 * without a check.
 */
package unnamed;

public final class SessionInfo2 {

    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final w10 dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo2(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, w10 dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // getClass() acts as the null check, throwing NullPointerException before any field is
        // assigned.
        sessionId.getClass();
        firstSessionId.getClass();
        firebaseAuthenticationToken.getClass();
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance returns true at once, and any other type, null included, gives false.
        if (this != other) {
            if (other instanceof SessionInfo2) {
                SessionInfo2 sessionInfo = (SessionInfo2) other;
                // dataCollectionStatus and firebaseInstallationId are compared with equals called
                // on this side, so a null in either makes this call throw rather than return
                // false.
                if (SpeedUtils.equalsNullable(this.sessionId, sessionInfo.sessionId) && SpeedUtils.equalsNullable(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && this.dataCollectionStatus.equals(sessionInfo.dataCollectionStatus) && this.firebaseInstallationId.equals(sessionInfo.firebaseInstallationId) && SpeedUtils.equalsNullable(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are chained in constructor order with multiplier 31, using exactly the fields
        // equals compares; dataCollectionStatus and firebaseInstallationId are dereferenced here
        // too.
        int iA = HashUtil.addIntHash(this.sessionIndex, HashUtil.addStringHash(this.sessionId.hashCode() * 31, 31, this.firstSessionId), 31);
        int iD = HashUtil.addLongHash(this.eventTimestampUs, iA, 31);
        return this.firebaseAuthenticationToken.hashCode() + HashUtil.addStringHash((this.dataCollectionStatus.hashCode() + iD) * 31, 31, this.firebaseInstallationId);
    }

    @Override
    public final String toString() {
        // The text starts with SessionInfo and includes firebaseAuthenticationToken in full.
        return "SessionInfo(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", eventTimestampUs=" + this.eventTimestampUs + ", dataCollectionStatus=" + this.dataCollectionStatus + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ")";
    }
}
