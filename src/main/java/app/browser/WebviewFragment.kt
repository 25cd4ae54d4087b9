/*
 * Fragment that shows a web page in a WebView under a toolbar, and routes file choosing and
 * downloads through a WebCallbacks helper bound to a files presenter. The main presenter is built
 * from the fragment arguments, and the view callbacks openUrl and setTitle act on the WebView and
 * the toolbar. onCreate fetches the trust manager factory before onViewReady builds the WebView
 * client from it, so that order must hold. Pop-up windows are diverted to the external browser,
 * links pass through WebLinkHandler, and back presses walk the WebView history before finishing
 * the activity.
 */
package app.browser

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.ui.binding.WebPageBinding
import javax.net.ssl.TrustManagerFactory
import moxy.ktx.moxyPresenter
import payment.factory.TrustManagerWebViewClient
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.activity.TrustedWebViewPresenter
import ru.syredex.android.webview.files.WebviewFilesPresenter

class WebviewFragment :
    BaseViewBindingFragment<WebPageBinding>(),
    BrowserView,
    FileChooserView {

    companion object

    /**
     * Null until onCreate runs initTrustManager; initWebView hands it to the client.
     */
    private var trustManagerFactory: TrustManagerFactory? = null

    /**
     * Configured from the fragment arguments, or from an empty bundle when none were set.
     */
    private val presenter: TrustedWebViewPresenter by moxyPresenter {
        App.appComponent().trustedWebViewPresenter().apply {
            initFromArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private val filesPresenter: WebviewFilesPresenter by moxyPresenter {
        App.appComponent().webviewFilesPresenter()
    }

    /**
     * Takes lambdas, so the presenter, view and context are looked up only when a callback runs,
     * not while the fragment is being constructed.
     */
    private val downloader = WebCallbacks(
        filesPresenter = { filesPresenter },
        fileChooserView = { this },
        fragmentContext = { requireContext() }
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WebPageBinding = WebPageBinding.inflate(inflater, container, false)

    override fun requestSelectPathForDownloadFile(path: String, mimeType: String) {
        downloader.selectPathForDownloadFile(path, mimeType)
    }

    override fun openMultipleFileChooser() {
        downloader.openMultipleFileChooser()
    }

    override fun openUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTrustManager()
    }

    override fun onDestroyView() {
        // Stops any page load still running before the view is torn down.
        withBinding { binding.webView.stopLoading() }
        super.onDestroyView()
    }

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        // Needs trustManagerFactory, which onCreate has already set.
        initWebView()
    }

    override fun openSingleFileChooser() {
        downloader.openSingleFileChooser()
    }

    /**
     * Always consumes the back press: it goes back one page while history has an earlier entry
     * (currentIndex above 0), otherwise it finishes the host activity.
     */
    override fun interceptBackPress(): Boolean {
        if (binding.webView.copyBackForwardList().currentIndex > 0) {
            binding.webView.goBack()
        } else {
            activity?.finish()
        }
        return true
    }

    private fun initWebView() {
        val webView = binding.webView
        UiUtils.configureWebView(webView)
        // Pop-ups are not shown in place but handed to openNewWindow.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean = openNewWindow(resultMsg)

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                downloader.showFileChooser(filePathCallback, fileChooserParams)
                // Returning true tells WebView the app handles the chooser and will answer
                // filePathCallback.
                return true
            }
        }
        webView.webViewClient = object : TrustManagerWebViewClient(trustManagerFactory) {
            override fun onPageFinished(view: WebView, url: String) {
                withBinding {
                    this.progressBar.isGone = true
                    // Falls back to the page title only when no title was set, for example by
                    // setTitle.
                    if (this.toolbar.title.isNullOrEmpty()) {
                        this.toolbar.title = this.webView.title
                    }
                }
            }

            // Link handling goes to WebLinkHandler, whose close action finishes the activity; with
            // no attached context this returns false and the WebView loads the URL itself.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean = context?.let { context ->
                WebLinkHandler.handleUrl(
                    context = context,
                    request = request,
                ) { action ->
                    if (action == "exampleapp://action/close") {
                        activity?.finish()
                    }
                }
            } ?: false
        }
        // Downloads go to startDownload, which passes on url, disposition and mime type only.
        webView.setDownloadListener(this::startDownload)
    }

    // A new window gets an offline WebView; the page it starts loading is handed to the browser instead.
    private fun openNewWindow(message: Message): Boolean =
        context?.let {
            val newWebView = WebView(it).apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        // The URL is caught as the page starts, so the offline WebView never has
                        // to fetch it.
                        if (url != null) UiUtils.openUrlInBrowser(it, url)
                        super.onPageStarted(view, url, favicon)
                    }
                }
                setNetworkAvailable(false)
                settings.blockNetworkLoads = true
            }
            (message.obj as WebView.WebViewTransport).webView = newWebView
            // Completes WebView's pop-up handshake; the result is true only when a context
            // existed, otherwise the pop-up is refused.
            message.sendToTarget()
        } != null

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun initTrustManager() {
        trustManagerFactory = App.appComponent().certificateProvider().trustManagerFactory
    }

    private fun startDownload(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        downloader.downloadFile(url, contentDisposition, mimetype)
    }

    private fun setupToolbar() {
        // The image view, not the navigation icon, acts as the back control.
        binding.toolbar.navigationIcon = null
        binding.imageView.setOnClickListener {
            onBackClicked(it)
        }
    }
}
