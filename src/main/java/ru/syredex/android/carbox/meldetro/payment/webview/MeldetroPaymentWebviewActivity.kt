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
import app.ui.binding.MainScreenBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * Shows a payment or card-adding web page and hands a PaymentResult back to the caller.
 */
class MeldetroPaymentWebviewActivity : BaseBindingActivity<MainScreenBinding>(), PaymentWebView2 {

    companion object {

        fun createIntent(
            context: Context,
            args: MeldetroPaymentCardArgs,
        ) = Intent(context, MeldetroPaymentWebviewActivity::class.java).putArgsExtra(args)
    }

    private val presenter by moxyPresenter {
        App.appComponent()
            .meldetroPaymentWebviewPresenter()
            .apply {
                // The typed getParcelableExtra exists from API 33; older versions need the
                // deprecated call and a cast, where a missing or wrongly typed extra becomes null.
                val args = if (Build.VERSION.SDK_INT >= 33) {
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

    override fun createBinding() = MainScreenBinding.inflate(layoutInflater)

    override fun showWebView() {
        binding.includedState.clContent.isVisible = false
        binding.webView.isVisible = true
    }

    override fun openUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun setTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    /**
     * Confirming closes the screen with CANCEL.
     */
    override fun showExitDialog(params: DialogParams) = MaterialAlertDialogBuilder(this, R.style.AlertDialog)
        .q(params.title)
        .setMessage(params.message)
        .H(params.positiveBtn) { dialog, item -> goBackWithResult(PaymentResult.CANCEL) }
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show()

    override fun showProgress(show: Boolean) {
        binding.flProgress.isVisible = show
    }

    /**
     * The code is always RESULT_OK; the real outcome, cancel included, travels in the
     * PaymentResult extra.
     */
    override fun goBackWithResult(paymentResult: PaymentResult) {
        setResult(
            Activity.RESULT_OK,
            Intent().putArgsExtra(paymentResult),
        )
        finish()
    }

    private fun setupWebView() {
        val webView = binding.webView
        WebLinkHandler.configure(webView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                return WebLinkHandler.handleCreateWindow(
                    this@MeldetroPaymentWebviewActivity,
                    resultMsg,
                )
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // Runs for every finished page, so the loaded state is reapplied on each navigation.
            override fun onPageFinished(view: WebView, url: String) {
                presenter.onPageLoaded()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                WebLinkHandler.handleSslError(webView.context, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With no request or URL, returning false lets the WebView load as usual.
                val url = request?.url?.toString() ?: return false
                // Return URLs are consumed (true) so the WebView never loads them; the presenter
                // turns them into a result.
                return if (url.isPaymentReturnUrl) {
                    presenter.onUrlIntercepted(url)
                    true
                } else {
                    WebLinkHandler.handleUrlLoading(webView.context, request)
                }
            }
        }
    }

    private fun setupToolbar() {
        with(binding) {
            // Without the navigation icon, closing goes through imageView and the presenter's
            // confirmation dialog.
            toolbar.navigationIcon = null
            imageView.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    private fun registerBackHandler() {
        // Back never leaves directly; it always asks the presenter, which shows the exit dialog.
        onBackPressedDispatcher.addCallback(this) {
            presenter.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.webView.stopLoading()
        super.onDestroy()
    }
}
