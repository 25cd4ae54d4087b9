/*
 * Base type for cleaning a certificate chain for a hostname. buildCleaner does not choose an
 * implementation itself and returns whatever the current TlsPlatform builds for the given trust
 * manager.
 */
package app.tls

import app.platform.TlsPlatform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateCleaner {

    companion object {
        fun buildCleaner(trustManager: X509TrustManager) : CertificateCleaner {
            return TlsPlatform.get().buildCertificateCleaner(trustManager)
        }
    }

    abstract fun cleanChain(chain: MutableList<Certificate>, hostname: String): MutableList<Certificate>
}
