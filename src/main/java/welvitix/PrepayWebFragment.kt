/*
 * Hosts a prepayment web page and acts as the view its presenter drives: the presenter supplies
 * URLs to load, toggles progress, opens a bank chooser or an error dialog, and closes the screen.
 * The web client routes each navigation through the presenter, which decides whether the page may
 * load it. Back presses step back through web history before finishing the activity. Page loading
 * is stopped when the view is destroyed.
 */
package welvitix

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.base4.BaseViewBindingFragment
import app.ui.binding.WebProgressBinding
import app.common.WebLinkHandler
import app.common.configureWebViewMinimal
import app.common.hideKeyboard
import moxy.ktx.MoxyKtxDelegate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.feature.prepay.SelectSbpBankFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.web.PrepayWebPresenter

class PrepayWebFragment : BaseViewBindingFragment<WebProgressBinding>(), SbpPaymentView {

    /**
     * The presenter comes from the app component and receives this fragment's arguments, or an
     * empty Bundle when none were set. Its key is derived from the presenter class name.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        PrepayWebPresenter::class.java.name + ".presenter"
    ) {
        App.component().prepayWebPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private val presenter: PrepayWebPresenter by presenterDelegate

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebProgressBinding =
        WebProgressBinding.bind(inflater.inflate(R.layout.web_progress, container, false))

    override fun onViewReady() {
        setupWebViewClient()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewClient() = binding.webView.run {
        configureWebViewMinimal(this)
        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Returning true stops the WebView from loading the request itself, so the
                // presenter's result decides whether the app handles the redirect.
                return presenter.handleRedirectUri(request.url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                withBinding { progress.isVisible = false }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // With no handler supplied, the error is ignored here.
                handler?.let { WebLinkHandler.handleSslError(requireContext(), it, error) }
            }
        }
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun showProgress(shown: Boolean) {
        binding.progress.isVisible = shown
    }

    override fun openBankChooser(paymentData: SbpPaymentData) {
        // An empty bank list gets the SBP error dialog instead of an empty chooser.
        if (paymentData.banks.isNotEmpty()) {
            SelectSbpBankFragment.newInstance(paymentData, false)
                .show(childFragmentManager, null)
        } else {
            showErrorDialog()
        }
    }

    override fun showError(message: String) {
        // The dialog can't be cancelled or dismissed by an outside touch, so the user must press
        // OK, which tells the presenter to close.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                presenter.onClose()
            }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    override fun exit() {
        val activity = requireActivity()
        hideKeyboard(activity)
        activity.finish()
    }

    override fun hideKeyboard() {
        hideKeyboard(requireActivity())
    }

    /**
     * Always consumes the back press, so this fragment chooses between web history and finishing.
     */
    override fun interceptBackPress(): Boolean {
        backPressed()
        return true
    }

    override fun backPressed() {
        val webView = binding.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            requireActivity().finish()
        }
    }

    private fun showErrorDialog() {
        // Pressing OK only dismisses the dialog; unlike showError, it does not notify the
        // presenter.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sbp_payment_error)
            .setMessage(R.string.sbp_payment_error_description)
            .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    override fun onDestroyView() {
        // Stops any in-flight page load before super.onDestroyView runs.
        withBinding { webView.stopLoading() }
        super.onDestroyView()
    }

    companion object {

        fun newInstance(args: Bundle): PrepayWebFragment {
            return PrepayWebFragment().also { it.arguments = args }
        }

    }

}
