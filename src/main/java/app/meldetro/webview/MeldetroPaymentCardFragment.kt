/*
 * Shows a payment-card web page with a progress bar and forwards page events and intercepted links
 * to a Moxy presenter. The presenter drives the screen back through the PaymentWebView2 callbacks.
 * Setup runs in onViewReady, where the WebView is configured and given its client. Back presses
 * step through the WebView history before asking the presenter to close. openAddCardFragment
 * starts a separate activity and then pops this fragment.
 */
package app.meldetro.webview

import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.WebLinkHandler
import ru.syredex.android.R
import app.common.showToast
import app.ui.binding.WebProgressBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.carbox.meldetro.onboard.card.AddBankCardOnboardingPresenter
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewActivity
import ru.syredex.android.common.app.App

class MeldetroPaymentCardFragment : BaseViewBindingFragment<WebProgressBinding>(), PaymentWebView2 {

    /**
     * Moxy stores the presenter under the presenter class name plus ".presenter", and the lambda
     * builds it from the app component.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        AddBankCardOnboardingPresenter::class.java.name + ".presenter"
    ) { App.appComponent().addBankCardOnboardingPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): WebProgressBinding =
        WebProgressBinding.bind(inflater.inflate(R.layout.web_progress, group, false))

    private val webView
        get() = binding.webView

    override fun interceptBackPress(): Boolean {

        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            presenter.closeScreen()
        }

        // Always returns true, so the host never handles back itself, and leaving the screen goes
        // through presenter.closeScreen.
        return true
    }

    override fun onViewReady() {
        setupWebView()
    }

    private fun setupWebView() {
        UiUtils.configureWebView(webView)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Every finished page load is reported to the presenter as the end of loading.
                presenter.onLoadingCancelled()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                handler?.let { WebLinkHandler.handleSslError(requireContext(), it, error) }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returns false when the fragment has no context, which lets the WebView load the
                // URL itself. Otherwise WebLinkHandler decides and may pass the URL to
                // presenter.onAction.
                return context?.let {
                    WebLinkHandler.shouldOverrideUrlLoading(it, request) { url -> presenter.onAction(url) }
                } ?: false
            }
        }
    }

    override fun showWebView() {
        binding.webView.visibility = View.VISIBLE
    }

    override fun showErrorMessage(message: String) {
        requireContext().showToast(message)
    }

    override fun openUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun openAddCardFragment(args: MeldetroPaymentCardArgs) {
        startActivity(MeldetroPaymentWebviewActivity.createIntent(requireContext(), args))
        close()
    }

    override fun showProgress(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Loading is stopped before super.onDestroyView, so no pending load keeps calling the
        // client after the view is torn down.
        withBinding { webView.stopLoading() }
        super.onDestroyView()
    }
}
