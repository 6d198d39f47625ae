/*
 * Value pair of a LookupKey and a boolean, equal only when both parts match; the key must be
 * non-null, because equals and hashCode call methods on it.
 */
package unnamed;

public final class FlaggedKey {
    public final boolean flag;
    public final LookupKey key;

    public FlaggedKey(LookupKey lookupKey, boolean z) {
        this.key = lookupKey;
        this.flag = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof FlaggedKey) {
            FlaggedKey flaggedKey = (FlaggedKey) obj;
            if (flaggedKey.key.equals(this.key) && flaggedKey.flag == this.flag) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the key hash h as (h ^ 1000003) * 1000003, then xors in 1231 for true or 1237 for
        // false.
        return Boolean.valueOf(this.flag).hashCode() ^ ((this.key.hashCode() ^ 1000003) * 1000003);
    }
}
