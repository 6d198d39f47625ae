/*
 * Implements OkHttp's TrustRootIndex by calling a reflectively obtained method on an
 * X509TrustManager to find the trusted anchor that issued a certificate. Equality, hashing and
 * toString are all built from both the manager and the method, so two indexes over the same pair
 * compare equal and hash alike.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {
    public final X509TrustManager trustManager;
    public final Method findByIssuerAndSignatureMethod;

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
        this.trustManager = trustManager;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        try {
            // The method is called on the manager with the certificate as its only argument. Its
            // TrustAnchor result supplies the certificate that is returned.
            TrustAnchor trustAnchor = (TrustAnchor) this.findByIssuerAndSignatureMethod.invoke(this.trustManager, cert);
            return trustAnchor.getTrustedCert();
        } catch (IllegalAccessException e) {
            // An access failure means the method cannot be called at all, and it is reported as an
            // unchecked error instead of a checked exception.
            throw new AssertionError("unable to get issues and signature", e);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the invoked method is treated as no matching issuer, so
            // null is returned.
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomTrustRootIndex)) {
            return false;
        }
        CustomTrustRootIndex o = (CustomTrustRootIndex) obj;
        return this.trustManager.equals(o.trustManager) && this.findByIssuerAndSignatureMethod.equals(o.findByIssuerAndSignatureMethod);
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.trustManager.hashCode() * 31) + this.findByIssuerAndSignatureMethod.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ')';
    }
}
