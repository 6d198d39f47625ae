/*
 * Immutable value holding one nullable Integer. Equality and hashing depend only on that field,
 * and toString prints it under the ExternalPRequestContext label.
 */
package unnamed;

public final class AutoValue_ExternalPRequestContext extends ExternalPRequestContext {
    public final Integer originAssociatedProductId;

    public AutoValue_ExternalPRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ExternalPRequestContext) {
            ExternalPRequestContext other = (ExternalPRequestContext)o;
            Integer originAssociatedProductId = this.originAssociatedProductId;
            AutoValue_ExternalPRequestContext that = (AutoValue_ExternalPRequestContext)other;
            // Two null ids are equal; otherwise Integer.equals compares the values.
            if (originAssociatedProductId == null) {
                return that.originAssociatedProductId == null;
            } else {
                return originAssociatedProductId.equals(that.originAssociatedProductId);
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        Integer originAssociatedProductId = this.originAssociatedProductId;
        // A null id hashes as 0, so the result is 1000003. Id 5 gives 5 ^ 1000003 = 1000006.
        int value = originAssociatedProductId == null ? 0 : originAssociatedProductId.hashCode();
        return value ^ 1000003;
    }

    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
