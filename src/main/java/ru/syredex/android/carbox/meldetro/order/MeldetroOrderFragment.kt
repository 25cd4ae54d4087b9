/*
 * Hosts a WebView that shows an order page and acts as the Moxy view for MeldetroOrderPresenter,
 * which decides what to load and when. WebView callbacks for finished pages, navigation, downloads
 * and file chooser requests are passed to the presenter, and the presenter answers through view
 * methods such as loadUrl, requestReadPermission or openFileChooser. The pending WebView file
 * callback is kept in a field between the chooser request and its result, and the three
 * activity-result launchers are registered as properties, so they exist from construction. Back
 * presses go to the presenter first, which may call onBackPressed here to step back in WebView
 * history.
 */
package ru.syredex.android.carbox.meldetro.order

import android.Manifest
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import df.MeldetroOrderView
import jh.BaseMvpGenericFragment
import moxy.ktx.MoxyKtxDelegate
import ph.WebViewHelper
import ph.showMessage
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R
import uh.MeldetroOrderBinding

class MeldetroOrderFragment :
    BaseMvpGenericFragment<MeldetroOrderBinding>(),
    MeldetroOrderView {

    /**
     * The second argument is the tag Moxy keys the presenter by; the factory passes Bundle.EMPTY
     * when arguments are null, so initArguments always gets a bundle before the presenter is
     * returned.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        MeldetroOrderPresenter::class.java.name + ".presenter"
    ) {
        App.component
            .meldetroOrderPresenter()
            .apply {
                initArguments(arguments ?: Bundle.EMPTY)
            }
    }

    /**
     * WebView file-chooser callback, held from onShowFileChooser until a result or a permission
     * denial is delivered; every delivery path clears it afterwards, so it is invoked at most
     * once.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The grant result goes straight to the presenter, which enqueues the pending download only
     * when permission was granted.
     */
    private val downloadPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        presenter.onPermissionResult(isGranted)
    }
    /**
     * A denial still answers the callback with null, which tells WebView the chooser was
     * cancelled, so the page's file input is not left waiting.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openFileChooser()
        } else {
            fileCallback?.onReceiveValue(null)
            fileCallback = null
        }
    }
    /**
     * The picked content Uris are converted to the array WebView expects; picking two files gives
     * an array of two.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uriList ->
        fileCallback?.onReceiveValue(uriList?.toTypedArray())
        fileCallback = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MeldetroOrderBinding {
        return MeldetroOrderBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                presenter.onBackPressed()
            }
            setupWebView()
            // The retry button on the error layout asks the presenter to load the starting URL
            // again and show the progress overlay.
            clError.btnSubmit.setOnClickListener {
                presenter.onSubmit()
            }
        }
    }

    private fun MeldetroOrderBinding.setupWebView() {
        webView.apply {
            WebViewHelper.configure(this)
            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message,
                ): Boolean {
                    // WebViewHelper decides how the new window is handled, and its boolean is
                    // returned to WebView as the answer to whether a window was created.
                    return WebViewHelper.handleNewWindow(requireActivity(), resultMsg)
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?,
                ): Boolean {
                    // Returning true commits to calling filePathCallback later, so it is stored
                    // for a launcher result to answer; the presenter then chooses between opening
                    // the chooser and requesting permission by Android version.
                    fileCallback = filePathCallback
                    presenter.onFileChooserRequested()
                    return true
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView,
                    url: String
                ) {
                    // On each finished page load the presenter hides the progress overlay and
                    // shows the WebView.
                    presenter.onPageFinished()
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    WebViewHelper.handleSslError(requireContext(), handler, error)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // The URL is reported for back-button tracking before the loading decision; a
                    // null request becomes an empty string, which matches no screen and is
                    // ignored.
                    presenter.trackNavigation(request?.url?.toString() ?: "")
                    return WebViewHelper.shouldOverrideUrl(requireContext(), request)
                }
            }
            // Only the URL, content disposition and MIME type are passed on; the user agent and
            // content length are ignored.
            setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                presenter.startDownload(url, contentDisposition, mimetype)
            }
        }
    }

    override fun requestWritePermission() {
        // The presenter calls this only when scoped storage is unavailable, instead of downloading
        // directly.
        downloadPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun openFileChooser() {
        fileChooserLauncher.launch("*/*")
    }

    override fun showWebView() {
        binding.apply {
            // Hiding the error layout here means a retry after an error switches back to the
            // WebView.
            clError.clContent.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
    }

    override fun showProgress(show: Boolean) {
        binding.flProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun showStartDownloadMessage() {
        activity?.showMessage(getString(R.string.app_message_start_downloading))
    }

    override fun requestReadPermission() {
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun handleBack(): Boolean {
        // Returns true to consume every back event; the presenter decides whether to log, step
        // back or finish.
        presenter.onBackPressed()
        return true
    }

    /**
     * Called by the presenter: walks back through WebView history while it can, otherwise closes
     * the host activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finishActivity()
        }
    }

    override fun onDestroyView() {
        // Guarded because the binding may already be gone; loading is stopped before the base
        // class destroys the view.
        if (hasBinding()) {
            binding.webView.stopLoading()
        }
        super.onDestroyView()
    }

    companion object {

        internal const val ARGUMENT_ORDER_URL = "argument_order_url"

        /**
         * Builds the bundle whose URL initArguments reads back through ARGUMENT_ORDER_URL.
         */
        fun createArguments(url: String) = bundleOf(
            ARGUMENT_ORDER_URL to url
        )
    }
}
