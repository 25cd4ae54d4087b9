/*
 * Looks up the trusted CA that issued a certificate. The constructor groups the given CA
 * certificates into sets keyed by subject name. findIssuer takes the set whose key equals the
 * certificate's issuer name and returns the first CA whose public key verifies the certificate's
 * signature, or null if none does.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class TrustedIssuerIndex(vararg caCerts: X509Certificate) : IssuerIndex {
    private val certificatesByIssuer : MutableMap<X500Principal, MutableSet<X509Certificate>> = mutableMapOf()

    init {
        for (certificate in caCerts) {
            val subjectX500 = certificate.subjectX500Principal
            // Several CAs may share one subject name, so each name maps to a set, and an identical
            // certificate passed twice is stored once.
            certificatesByIssuer.getOrPut(subjectX500, { mutableSetOf() }).add(certificate)
        }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val x500Issuer = cert.issuerX500Principal
        // If no CA has a matching subject name, the lookup ends here without checking any
        // signatures.
        val caCertificates = certificatesByIssuer.get(x500Issuer) ?: return null
        for (caCert in caCertificates) {
            try {
                cert.verify(caCert.getPublicKey())
                return caCert
            } catch (e: Exception) {
                // Not signed by this CA; try the next candidate.
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        // Two indexes are equal when they map the same names to the same certificate sets,
        // whatever order the CAs were passed in.
        return other === this || other is TrustedIssuerIndex && other.certificatesByIssuer == certificatesByIssuer
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }
}
