package payment.factory

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.cert.CertificateException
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
        val cert = error?.certificate?.x509Certificate ?: return false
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
}
