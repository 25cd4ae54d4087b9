/*
 * Shows a web page full screen inside a fragment, and back presses move through the WebView
 * history first. A Moxy presenter is built from the arguments in the fragment bundle. A second
 * presenter handles file choosing and downloads, and both are reached through WebCallbacks.
 * setupWebView installs clients that hide the progress bar once a page finishes, send SSL errors
 * and link loads to WebLinkHandler, and pass pop-up windows to the external browser through a
 * short-lived helper WebView. openUrl loads a URL into the WebView, and showBackArrow reveals the
 * container that closes the screen.
 */
package app.web

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.WebLinkHandler
import app.files.FileChooserView
import app.files.WebCallbacks
import app.ui.binding.WebProgressBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.webview.FullScreenWebviewArgs
import ru.syredex.android.common.ui.webview.FullscreenWebViewPresenter
import ru.syredex.android.webview.files.WebviewFilesPresenter

internal class FullscreenWebViewFragment : BaseViewBindingFragment<WebProgressBinding>(), WebView2, FileChooserView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        FullscreenWebViewPresenter::class.java.name + ".presenter",
    ) {
        App.getInstance().fullscreenWebViewPresenter().apply {
            // The typed getParcelable exists from API 33 (TIRAMISU). Older versions use the
            // untyped call with a safe cast, which gives null for a wrong type.
            val args = this@FullscreenWebViewFragment.arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(ARGS_KEY, FullScreenWebviewArgs::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(ARGS_KEY) as? FullScreenWebviewArgs
                }
            }
            // If the arguments are missing or of the wrong type, requireNotNull throws, so the
            // fragment must be created with a FullScreenWebviewArgs stored under ARGS_KEY.
            setArguments(requireNotNull(args))
        }
    }

    private val filesPresenter by MoxyKtxDelegate(
        mvpDelegate,
        WebviewFilesPresenter::class.java.name + ".presenter",
    ) {
        App.getInstance().webviewFilesPresenter()
    }

    /**
     * The lambdas delay reading the presenter, the fragment and the context until a callback
     * actually runs, because requireContext cannot succeed while fields are still being
     * initialised.
     */
    private val webCallbacks = WebCallbacks({ filesPresenter }, { this }, { requireContext() })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebProgressBinding {
        return WebProgressBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setupWebView()

        binding.container.setOnClickListener { closeScreen() }
    }

    /**
     * Always returns true and so consumes the back press. It steps back in the WebView history, or
     * finishes the activity when there is no history left.
     */
    override fun interceptBackPress(): Boolean {
        with(binding.webView) {
            if (canGoBack()) {
                goBack()
            } else {
                requireActivity().finish()
            }
        }
        return true
    }

    override fun onDestroyView() {
        // Runs before super so the binding still exists; withBinding skips it if the view is
        // already gone.
        withBinding { binding.webView.stopLoading() }
        super.onDestroyView()
    }

    private fun setupWebView() {
        val webView = binding.webView
        UiUtils.configureWebView(webView)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // withBinding protects against a page that finishes loading after the view has
                // been destroyed.
                withBinding { progress.isVisible = false }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // When the handler is null nothing happens; otherwise WebLinkHandler decides
                // whether to proceed or cancel.
                handler?.let { WebLinkHandler.handleSslError(requireContext(), it, error) }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // A detached fragment returns false, so the WebView loads the URL itself.
                // WebLinkHandler reports actions as strings, only the close action is matched, and
                // any other action is ignored.
                val context = context ?: return false
                return WebLinkHandler.handleUrlLoading(context, request) { action ->
                    when (action) {
                        "syredex://action/close" -> requireActivity().finish()
                    }
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                // Returning true tells the WebView that a new window is being supplied through
                // resultMsg.
                return openNewWindow(resultMsg)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Returning true means the WebView waits for filePathCallback to be answered, and
                // WebCallbacks is left to answer it.
                webCallbacks.showFileChooser(filePathCallback, fileChooserParams)
                return true
            }
        }

        // Only the URL, the Content-Disposition value and the MIME type are forwarded; the user
        // agent and the content length are dropped.
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            webCallbacks.downloadFile(url, contentDisposition, mimeType)
        }
    }

    /**
     * Supplies a WebView for a window the page asks to open. The first URL that starts loading in
     * it is sent to the external browser instead of being shown here.
     */
    private fun openNewWindow(message: Message): Boolean {
        val newWebViewTemp = WebView(requireActivity())
        newWebViewTemp.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (url != null) {
                    context?.let { UiUtils.openUrlInBrowser(it, url) }
                }
                super.onPageStarted(view, url, favicon)
                // The helper has done its job once the URL is handed over, so its native resources are released.
                view?.let { helper -> helper.post { helper.destroy() } }
            }
        }

        // The helper WebView loads nothing itself; it only hands the new window's URL to the browser.
        newWebViewTemp.setNetworkAvailable(false)
        newWebViewTemp.settings.blockNetworkLoads = true

        // The cast assumes the message comes from onCreateWindow. Putting the helper into the
        // transport and sending the message gives it to the WebView that asked for the window.
        val transport = message.obj as WebView.WebViewTransport
        transport.webView = newWebViewTemp
        message.sendToTarget()
        return true
    }

    private fun closeScreen() {
        activity?.finish()
    }

    override fun openUrl(url: String) {
        // Touches binding, so it must only be called while the fragment's view exists.
        binding.webView.loadUrl(url)
    }

    override fun openSingleFileChooser() {
        webCallbacks.openSingleFileChooser()
    }

    override fun openMultipleFileChooser() {
        webCallbacks.openMultipleFileChooser()
    }

    override fun requestSelectPathForDownloadFile(path: String, mimeType: String) {
        webCallbacks.selectPathForDownloadFile(path, mimeType)
    }

    override fun showBackArrow() {
        // Shows the container whose click listener, set in onViewReady, closes the activity.
        binding.container.isVisible = true
    }

    companion object {
        /**
         * The bundle key under which the FullScreenWebviewArgs must be stored for the presenter
         * factory to find them.
         */
        private const val ARGS_KEY = "args_key"
    }
}
