package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest

/**
 * Decides where a link clicked in one of the app's web views goes: web pages stay in the web view,
 * phone, mail and store links open in the app that handles them, and every other link (the app's
 * own actions such as syredex://action/close) goes to the screen's callback.
 */
object WebLinkHandler {

    private val WEB_SCHEMES = setOf("http", "https")
    private val EXTERNAL_SCHEMES = setOf("tel", "mailto", "sms", "geo", "market", "intent")

    /** Returns true when the link was handled here, so the web view must not load it. */
    @JvmStatic
    fun handleUrl(context: Context?, request: WebResourceRequest?, onAction: (String) -> Unit = {}): Boolean {
        val uri = request?.url ?: return false
        return handleUri(context, uri, onAction)
    }

    @JvmStatic
    fun handleUrlLoading(context: Context?, request: WebResourceRequest?, onAction: (String) -> Unit = {}): Boolean =
        handleUrl(context, request, onAction)

    @JvmStatic
    fun shouldOverrideUrlLoading(context: Context?, request: WebResourceRequest?, onAction: (String) -> Unit = {}): Boolean =
        handleUrl(context, request, onAction)

    @JvmStatic
    fun handleRequest(context: Context?, request: WebResourceRequest?, onAction: (String) -> Unit = {}): Boolean =
        handleUrl(context, request, onAction)

    @JvmStatic
    fun handleUri(context: Context?, uri: Uri, onAction: (String) -> Unit = {}): Boolean {
        val scheme = uri.scheme?.lowercase()
        return when {
            scheme == null || scheme in WEB_SCHEMES -> false
            scheme in EXTERNAL_SCHEMES -> {
                openExternally(context, uri)
                true
            }
            else -> {
                onAction(uri.toString())
                true
            }
        }
    }

    /** A page with a certificate error is not loaded. */
    @JvmStatic
    fun handleSslError(context: Context?, handler: SslErrorHandler, error: SslError?) {
        handler.cancel()
    }

    @JvmStatic
    fun onReceivedSslError(context: Context?, handler: SslErrorHandler, error: SslError?) =
        handleSslError(context, handler, error)

    private fun openExternally(context: Context?, uri: Uri) {
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ignoreError(e)
        }
    }
}
