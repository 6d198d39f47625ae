/*
 * Immutable record of an installation's id, registration status, auth and refresh tokens, expiry,
 * creation time and error text, compared by value. toBuilder copies every field into an
 * InstallationEntryBuilder and sets setBits to 3, bit 1 marking expiresInSecs and bit 2
 * tokenCreationEpochInSecs as set, as the static block shows by setting each bit beside its field.
 * equals checks every field, treating two null strings as equal; hashCode mixes the same fields
 * with the multiplier 1000003.
 */
package unnamed;

public final class PersistedInstallationEntry {
    public final String firebaseInstallationId;
    public final RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;
    public static final int DEFAULT_VALUE = 0;

    static {
        // Builds an entry with status ATTEMPT_MIGRATION and both times zero, setting bit 2 for the
        // creation time and bit 1 for the expiry.
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setBits |= 2;
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.setBits |= 1;
        builder.build();
    }


    public PersistedInstallationEntry(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    public final InstallationEntryBuilder toBuilder() {
        InstallationEntryBuilder obj = new InstallationEntryBuilder();
        obj.firebaseInstallationId = this.firebaseInstallationId;
        obj.registrationStatus = this.registrationStatus;
        obj.authToken = this.authToken;
        obj.refreshToken = this.refreshToken;
        obj.expiresInSecs = this.expiresInSecs;
        obj.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        obj.fisError = this.fisError;
        // 3 is 1|2: both long fields count as set, so the builder carries them even when zero.
        obj.setBits = 3;
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PersistedInstallationEntry) {
                PersistedInstallationEntry thisStr = (PersistedInstallationEntry) obj;
                String str = this.firebaseInstallationId;
                String str1 = thisStr.firebaseInstallationId;
                String str2 = thisStr.authToken;
                String str3 = thisStr.refreshToken;
                String str4 = thisStr.fisError;
                // registrationStatus is compared with equals and no null check, so this entry's
                // status must be non-null; the string fields are null-safe.
                return (str == null ? str1 == null : str.equals(str1)) && this.registrationStatus.equals(thisStr.registrationStatus) && (this.authToken == null ? str2 == null : this.authToken.equals(str2)) && (this.refreshToken == null ? str3 == null : this.refreshToken.equals(str3)) && this.expiresInSecs == thisStr.expiresInSecs && this.tokenCreationEpochInSecs == thisStr.tokenCreationEpochInSecs && (this.fisError == null ? str4 == null : this.fisError.equals(str4));
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.expiresInSecs;
        long j1 = this.tokenCreationEpochInSecs;
        String str = this.fisError;
        // Each field is XORed into the running value, which is then multiplied by 1000003; null
        // strings add 0.
        int h = (((this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode()) ^ 1000003) * 1000003 ^ this.registrationStatus.hashCode()) * 1000003;
        h = (h ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003;
        h = (h ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003;
        // Each long folds to an int by XORing its halves: 2^32+5 gives 1 XOR 5 = 4.
        return ((h ^ (int) (j ^ (j >>> 32))) * 1000003 ^ (int) (j1 ^ (j1 >>> 32))) * 1000003 ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        sb.append(this.registrationStatus);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return StringUtils.concatToString(sb, this.fisError, "}");
    }
}
