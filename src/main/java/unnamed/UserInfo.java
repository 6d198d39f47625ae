/*
 * Value object for a session user identified by one string. equals compares identifiers, hashCode
 * is the identifier's hash XOR 1000003, and toString prints User{identifier=...}. The identifier
 * must be non-null, because equals and hashCode call methods on it.
 */
package unnamed;

public final class UserInfo extends SessionUser {
    public final String identifier;

    public UserInfo(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SessionUser) {
            return this.identifier.equals(((UserInfo) ((SessionUser) obj)).identifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringUtils.buildString(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
