/*
 * Shows user notifications in a WebView whose page is driven by a Moxy presenter that gets its
 * arguments from the fragment's bundle. A second presenter works with the WebCallbacks helper to
 * handle downloads and file picking: WebView download and file-chooser events go into
 * downloadHandler, and the FileChooserView methods send the presenter's requests back into it.
 * Link taps are checked first for the send-logs URL and then passed to WebLinkHandler, whose
 * actions go back to the presenter. Back presses step through the WebView history before finishing
 * the activity with RESULT_OK.
 */
package app.webview.notifications

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.WebLinkHandler
import app.files.FileChooserView
import app.files.WebCallbacks
import app.ui.binding.WebProgressBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsArgs
import ru.syredex.android.feed.notifications.user.UserNotificationsPresenter
import ru.syredex.android.webview.files.WebviewFilesPresenter

class UserNotificationsFragment : BaseViewBindingFragment<WebProgressBinding>(), WebView2, FileChooserView {

    private val presenter: UserNotificationsPresenter by moxyPresenter {
        val userNotificationsPresenter = App.appComponent.userNotificationsPresenter()
        // Arguments are read from the bundle under ARGS_KEY. API 33 and later use the typed
        // getParcelable; older versions use the untyped call with a safe cast, so a value of the
        // wrong type becomes null.
        val args = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS_KEY, UserNotificationsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARGS_KEY) as? UserNotificationsArgs
            }
        }
        // A missing bundle, a missing key or a wrong type throws IllegalArgumentException when the
        // presenter is first created.
        userNotificationsPresenter.setArguments(requireNotNull(args))
        userNotificationsPresenter
    }

    private val filesPresenter: WebviewFilesPresenter by moxyPresenter {
        App.appComponent.webviewFilesPresenter()
    }

    /**
     * The lambdas delay the lookups until a callback runs. Calling requireContext while this field
     * is initialized would throw, because the fragment is not attached yet.
     */
    private val downloadHandler: WebCallbacks = WebCallbacks(
        { filesPresenter },
        { this },
        { requireContext() }
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WebProgressBinding {
        return WebProgressBinding.inflate(inflater, container, false)
    }

    override fun initWebView() = with(binding) {
        val webView = binding.webView
        UiUtils.configureWebView(webView)
        // Page scripts can reach the bridge under this name, but its postMessage does nothing.
        webView.addJavascriptInterface(WebToNativeBridge(), "WebToNativeBridge")
        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            downloadHandler.downloadFile(url, contentDisposition, mimetype)
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest,
            ): Boolean {
                // If the fragment is detached there is no context, so false lets the WebView load
                // the URL itself.
                val context = context ?: return false
                // The comparison with true turns a null URL, or a null from the let, into false,
                // which means default WebView navigation.
                return request.url?.toString()?.let { url ->
                    when {
                        // Returning true consumes the send-logs URL, so the WebView does not
                        // navigate to it.
                        UiUtils.isSendLogsUrl(url) -> {
                            presenter.onSendLogsUrl()
                            true
                        }

                        else -> {
                            WebLinkHandler.shouldOverrideUrlLoading(
                                context,
                                request
                            ) { action -> presenter.handleAction(action) }
                        }
                    }
                } == true
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // A null handler makes this return early without handling the error.
                WebLinkHandler.onReceivedSslError(requireContext(), handler ?: return, error)
            }

            override fun onPageFinished(view: WebView, url: String) {
                presenter.onPageFinished()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                return handleNewWindow(resultMsg)
            }

            // Returning true commits the app to completing filePathCallback; downloadHandler must
            // invoke it, or later chooser requests may not fire.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                downloadHandler.showFileChooser(filePathCallback, fileChooserParams)
                return true
            }
        }
    }

    // Pages requested in a new window are opened outside; the popup itself loads nothing.
    private fun handleNewWindow(resultMsg: Message): Boolean {
        // The popup WebView has its network blocked, so its first navigation only triggers
        // onPageStarted, which hands the URL to the external browser. The popup never shows
        // content.
        val popupWebView = WebView(requireActivity()).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    if (url != null) {
                        this@UserNotificationsFragment.context?.let { UiUtils.openUrlInBrowser(it, url) }
                    }
                    super.onPageStarted(view, url, favicon)
                }
            }
            setNetworkAvailable(false)
            settings.blockNetworkLoads = true
        }
        // For onCreateWindow, obj holds a WebViewTransport. Setting its webView and sending the
        // message attaches the popup as the new window, so that window's navigation lands here
        // instead of in the main page.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = popupWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun requestSelectPathForDownloadFile(path: String, mimeType: String) {
        downloadHandler.selectPathForDownloadFile(path, mimeType)
    }

    override fun openMultipleFileChooser() {
        downloadHandler.openMultipleFileChooser()
    }

    override fun openSingleFileChooser() {
        downloadHandler.openSingleFileChooser()
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun hideProgressbar() {
        binding.progress.isGone = true
    }

    /**
     * Sets an empty OK result before finishing, so the caller sees a successful close whether the
     * close came from back navigation or from a view call.
     */
    override fun close() {
        requireActivity().apply {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Enqueues a one-time SendLogsWorker with WorkManager. If the fragment is detached, nothing is
     * scheduled.
     */
    override fun sendLogs() {
        context?.apply {
            androidx.work.WorkManager.getInstance(this)
                .enqueue(androidx.work.OneTimeWorkRequest.from(ru.syredex.android.common.utils.SendLogsWorker::class.java))
        }
    }

    /**
     * The back press is always consumed: it goes back in the page history when possible and
     * otherwise closes the screen.
     */
    override fun interceptBackPress(): Boolean {
        val webView = binding.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            close()
        }
        return true
    }

    class WebToNativeBridge {

        // Messages from the page are accepted and ignored.
        @JavascriptInterface
        fun postMessage(json: String) {}
    }

    /**
     * The WebView is destroyed before super.onDestroyView, while the binding is still reachable.
     */
    override fun onDestroyView() {
        withBinding {
            webView.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        private const val ARGS_KEY = "args_key"
    }
}
