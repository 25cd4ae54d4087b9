package payment.factory

import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.cert.CertificateException
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * A WebViewClient that lets a page with a certificate error load only when its certificate is
 * trusted by [trustManagerFactory] (the CA certificates bundled by CertTrustManager); any other
 * certificate error cancels the load.
 */
open class SecureWebViewClient(private val trustManagerFactory: TrustManagerFactory?) : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler ?: return
        if (isTrusted(error)) handler.proceed() else handler.cancel()
    }

    private fun isTrusted(error: SslError?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        val certificate = error?.certificate?.x509Certificate ?: return false
        val trustManagers = trustManagerFactory?.trustManagers.orEmpty().filterIsInstance<X509TrustManager>()
        return trustManagers.any { trustManager ->
            try {
                trustManager.checkServerTrusted(arrayOf(certificate), certificate.publicKey.algorithm)
                true
            } catch (e: CertificateException) {
                false
            }
        }
    }
}
