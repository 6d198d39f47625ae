/*
 * Pairs a String key with a Long value and gives the pair value-based equality, hashing and a
 * readable string form, so two instances holding equal key and value compare equal and hash alike.
 */
package unnamed;

public final class Preference2 {
    public final String key;

    public final Long value;

    public Preference2 (String keyArgs, Long valueArgs) {
        this.key = keyArgs;
        this.value = valueArgs;
    }

    @Override
    public final boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference2)) {
            return false;
        }
        Preference2 preference = (Preference2) obj;
        if (!this.key.equals(preference.key) || !this.value.equals(preference.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode () {
        // Combines both hashes as 31 * key hash + value hash, matching the two fields equals
        // compares; for key "a" (hash 97) and value 5L (hash 5) this gives 97 * 31 + 5 = 3012.
        int i = this.key.hashCode() * 31;
        return this.value.hashCode() + i;
    }

    @Override
    public final String toString () {
        StringBuilder sb = new StringBuilder();
        sb.append("Preference(key=");
        sb.append(this.key);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
