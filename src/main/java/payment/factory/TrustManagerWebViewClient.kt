package payment.factory

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * WebViewClient that, on a certificate error, checks the page's certificate against the trust
 * managers of the given factory (the bundled CA certificates, see CertTrustManager). A certificate
 * they trust lets the page load; any other error, or no factory, cancels the load.
 */
open class TrustManagerWebViewClient(
    private val trustManagerFactory: TrustManagerFactory?
) : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        if (isTrusted(error)) handler.proceed() else handler.cancel()
    }

    private fun isTrusted(error: SslError?): Boolean {
        if (error == null || error.hasError(SslError.SSL_IDMISMATCH)) return false
        val cert = error.certificate?.toX509() ?: return false
        val trustManagers = trustManagerFactory?.trustManagers ?: return false
        return trustManagers.filterIsInstance<X509TrustManager>().any { tm ->
            try {
                tm.checkServerTrusted(arrayOf(cert), cert.publicKey.algorithm)
                true
            } catch (e: CertificateException) {
                false
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }

    /** Before API 29 the certificate is only reachable through its saved state. */
    private fun SslCertificate.toX509(): X509Certificate? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            x509Certificate
        } else {
            SslCertificate.saveState(this).getByteArray("x509-certificate")?.let { bytes ->
                try {
                    CertificateFactory.getInstance("X.509")
                        .generateCertificate(ByteArrayInputStream(bytes)) as? X509Certificate
                } catch (e: CertificateException) {
                    null
                }
            }
        }
}
