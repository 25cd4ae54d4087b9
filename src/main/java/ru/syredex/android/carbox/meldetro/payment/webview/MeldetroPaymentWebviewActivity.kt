/*
 * Hosts a web page for card payment or card binding and reports the outcome to the caller. The
 * presenter is built with arguments read from the launching intent and drives the view through the
 * PaymentWebView2 methods. The activity forwards page loads, intercepted return URLs, the close
 * button and back presses to the presenter. A navigation to a payment return URL is stopped and
 * handed to the presenter, which picks the result; goBackWithResult then sets it as an extra and
 * finishes. Requests for new windows get an offline WebView whose first page opens in an external
 * browser.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.arguments.putArgsExtra
import app.browser.BaseBindingActivity
import app.common.WebLinkHandler
import app.common.isPaymentReturnUrl
import app.common.returnOrThrow
import app.dialog.DialogParams
import app.dialog.PaymentWebView2
import app.ui.binding.MainScreenBinding2
import app.common.UiUtils
import android.graphics.Bitmap
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class MeldetroPaymentWebviewActivity : BaseBindingActivity(), PaymentWebView2 {

    /**
     * createBinding returns MainScreenBinding2, so this cast holds as long as that stays true.
     */
    private val screen get() = binding as MainScreenBinding2

    companion object {

        /**
         * Start this for a result: the outcome comes back as a PaymentResult extra on a RESULT_OK
         * intent.
         */
        fun createIntent(
            context: Context,
            args: MeldetroPaymentCardArgs,
        ) = Intent(context, MeldetroPaymentWebviewActivity::class.java).putArgsExtra(args)
    }

    /**
     * The presenter gets its arguments inside its factory, before the view attaches, because
     * onFirstViewAttach reads them; a missing or wrong-typed extra reaches returnOrThrow as null.
     */
    private val presenter by moxyPresenter {
        App.appComponent()
            .meldetroPaymentWebviewPresenter()
            .apply {
                // API 33 and later use the typed getParcelableExtra; older versions use the
                // untyped one with a safe cast, which yields null for any other type.
                val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("args_key", MeldetroPaymentCardArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("args_key") as? MeldetroPaymentCardArgs
                }
                setArgs(args.returnOrThrow())
            }
    }

    override fun onBindingReady(
        savedInstanceState: Bundle?,
    ) {
        setupToolbar()
        setupWebView()
        registerBackHandler()
    }

    override fun createBinding() = MainScreenBinding2.inflate(layoutInflater)

    override fun showWebView() {
        // Hides the state placeholder and shows the page; the presenter calls this after each
        // finished page load.
        screen.includedState.contentContainer.isVisible = false
        screen.webView.isVisible = true
    }

    override fun openUrl(url: String) {
        screen.webView.loadUrl(url)
    }

    override fun setTitle(title: String) {
        screen.toolbar.setTitle(title)
    }

    /**
     * Only the positive button ends the screen, with CANCEL; the negative button just dismisses
     * the dialog.
     */
    override fun showExitDialog(params: DialogParams) = MaterialAlertDialogBuilder(this, R.style.AlertDialog)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(params.positiveBtn) { dialog, item -> goBackWithResult(PaymentResult.CANCEL) }
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show()

    override fun showProgress(show: Boolean) {
        // The presenter passes false once a page has finished loading.
        screen.container.isVisible = show
    }

    override fun goBackWithResult(paymentResult: PaymentResult) {
        // RESULT_OK is set for every outcome, CANCEL and FAIL included, so callers must read the
        // PaymentResult extra to tell them apart.
        setResult(
            Activity.RESULT_OK,
            Intent().putArgsExtra(paymentResult),
        )
        finish()
    }

    private fun setupWebView() {
        val webView = screen.webView
        UiUtils.configureWebView(webView)
        // Window-opening requests from the page are routed to openNewWindow.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                return openNewWindow(resultMsg)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // Fires for every finished page, not just the first, so the loaded state is applied
            // again on each navigation.
            override fun onPageFinished(view: WebView, url: String) {
                presenter.onPageLoaded()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // A null handler is skipped; otherwise WebLinkHandler decides how the SSL error is
                // handled.
                handler?.let { WebLinkHandler.handleSslError(webView.context, it, error) }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL returns false, so the WebView loads it itself.
                val url = request?.url?.toString() ?: return false
                // Return URLs return true so the page is not loaded; the presenter maps the URL to
                // SUCCESS or FAIL and closes the screen.
                return if (url.isPaymentReturnUrl) {
                    presenter.onUrlIntercepted(url)
                    true
                } else {
                    // For any other URL, WebLinkHandler's return value decides whether the WebView
                    // loads it.
                    WebLinkHandler.handleUrlLoading(webView.context, request)
                }
            }
        }
    }

    private fun setupToolbar() {
        with(screen) {
            // The navigation icon is removed; closing goes through imageView, which asks the
            // presenter to confirm first.
            toolbar.navigationIcon = null
            imageView.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    private fun registerBackHandler() {
        // Back presses are always caught here, so the presenter shows the exit dialog instead of
        // the activity closing directly.
        onBackPressedDispatcher.addCallback(this) {
            presenter.onBackPressed()
        }
    }

    // A new window gets an offline WebView; the page it starts loading is handed to the browser instead.
    private fun openNewWindow(message: Message): Boolean {
        val newWebView = WebView(this).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    if (url != null) UiUtils.openUrlInBrowser(this@MeldetroPaymentWebviewActivity, url)
                    super.onPageStarted(view, url, favicon)
                }
            }
            setNetworkAvailable(false)
            settings.blockNetworkLoads = true
        }
        (message.obj as WebView.WebViewTransport).webView = newWebView
        message.sendToTarget()
        return true
    }

    override fun onDestroy() {
        // Halts any in-flight page load before the activity is torn down.
        screen.webView.stopLoading()
        super.onDestroy()
    }
}
