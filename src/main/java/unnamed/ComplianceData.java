/*
 * Immutable value pairing a required privacy context with an optional product id, with value-based
 * equals, hashCode and toString. The privacy context must be non-null because equals and hashCode
 * call it directly. A null product id is allowed and compares equal only to another null.
 */
package unnamed;

public final class ComplianceData extends ComplianceBase {
    public final PrivacyContext privacyContext;
    public final ProductId productIdOrigin;

    public ComplianceData(PrivacyContext privacyContext, ProductId productId) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj){
        if (obj == this) {
            return true;
        }
        // Any ComplianceBase is cast to ComplianceData here, then both fields are compared.
        if (obj instanceof ComplianceBase) {
            ComplianceData complianceData = (ComplianceData) ((ComplianceBase) obj);
            if (this.privacyContext.equals(complianceData.privacyContext)) {
                ProductId productId = this.productIdOrigin;
                ProductId productId2 = complianceData.productIdOrigin;
                return productId == null ? productId2 == null : productId.equals(productId2);
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode(){
        // Mixes the two hashes with a constant multiplier; a null product id contributes 0, so the
        // result is just (privacyContext.hashCode() ^ 1000003) * 1000003.
        int hashCode = this.privacyContext.hashCode() ^ 1000003;
        ProductId productId = this.productIdOrigin;
        return (hashCode * 1000003) ^ (productId == null ? 0 : productId.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + this.productIdOrigin + "}";
    }
}
