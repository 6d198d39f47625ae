/*
 * Groups certificates by subject principal in insertion order. For a given certificate, it finds
 * an indexed one whose subject matches that certificate's issuer and whose public key verifies its
 * signature. The map is built once in the constructor and only read afterwards, and equality and
 * hashing delegate to it.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * An in-memory index of certificates, keyed by their subject.
 */
public final class CertificateIndex implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Keys are subject principals; each set keeps insertion order.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CertificateIndex(X509Certificate... certificateArray) {
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        int length = certificateArray.length;
        for (int i = 0; i < length; ++i) {
            X509Certificate certificate = certificateArray[i];
            X500Principal subject = certificate.getSubjectX500Principal();
            Set<X509Certificate> certificates = linkedHashMap.get(subject);
            if (certificates == null) {
                // The first certificate for a subject creates its set; an equal certificate given
                // twice is kept once by the set.
                certificates = new LinkedHashSet<>();
                linkedHashMap.put(subject, certificates);
            }
            certificates.add(certificate);
        }
        this.certsByIssuer = linkedHashMap;
    }

    /**
     * Returns the first certificate indexed under the given certificate's issuer that verifies its
     * signature, or null if there is none.
     */
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // The checked certificate's issuer is looked up among the subjects; an empty index or an
        // unknown issuer gives null.
        Set<X509Certificate> set = this.certsByIssuer.get(x509Certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        for (X509Certificate candidate : set) {
            try {
                // verify throws when the key does not match. Every exception is swallowed so the
                // next candidate is tried, and the first success wins.
                x509Certificate.verify(candidate.getPublicKey());
                return candidate;
            }
            catch (Exception exception) {
                // Not signed by this candidate; try the next one.
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        return object == this
                || object instanceof CertificateIndex && kotlin.jvm.internal.Intrinsics.areEqual(((CertificateIndex) object).certsByIssuer, this.certsByIssuer);
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
