/*
 * A bottom sheet that shows a payment page in a WebView, passes page events and button clicks to
 * NativePaymentPresenter, and is driven back through the PaymentView methods below. The presenter
 * is created through moxyPresenter and restored from the fragment arguments, so the dialog must
 * carry both extras, as create sets them, before the presenter is first used. onViewCreated looks
 * up the views and wires the page callbacks. On success the dialog navigates to the success
 * screen, and on error it shows a toast; either way it then calls finishPayment. onDestroyView
 * destroys the WebView and clears its reference, so later presenter calls that touch the page do
 * nothing.
 */
package app.ui.payment2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import app.checkout.info.NativePaymentInfoDialog
import app.common.showToast
import javax.net.ssl.TrustManagerFactory
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.nativePayment.NativePaymentPresenter
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

/**
 * Pays one fine in a web page driven by NativePaymentPresenter; the fine id and the payment info
 * travel under "extras_fineId" and "extras_payment_info", as the presenter's restoreState reads them.
 */
class PaymentInfoDialog : MvpBottomSheetDialogFragment(), PaymentView {

    private val presenter: NativePaymentPresenter by moxyPresenter {
        // requireArguments throws IllegalStateException when no arguments were set, so the bundle
        // from create must be present when the presenter is first accessed.
        App.component.nativePaymentPresenter().apply { restoreState(requireArguments()) }
    }

    /**
     * These are set in onViewCreated, and every use goes through a safe call, so a callback
     * arriving before the views exist changes nothing.
     */
    private var webView: WebView? = null
    private var progress: ProgressBar? = null
    private var tvAmount: TextView? = null
    private var tvPersonName: TextView? = null
    private var tvLink: TextView? = null
    private var btnPay: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_payment_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = view.findViewById(R.id.progress)
        tvAmount = view.findViewById(R.id.tvAmount)
        tvPersonName = view.findViewById(R.id.tvPersonName)
        tvLink = view.findViewById(R.id.tvLink)
        tvAmount?.setOnClickListener { presenter.showNativePaymentInfo() }
        // The page is loaded on attach; the button presses the page's own submit.
        btnPay = view.findViewById<Button>(R.id.btnPay).apply { setOnClickListener { presenter.injectSubmitScript() } }
        webView = view.findViewById<WebView>(R.id.webView).apply {
            // JavaScript is turned on so the loaded page can run its scripts.
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
                    // Reports the start of each page load with its URL, leaving to the presenter
                    // what to show; the end of loading is handled locally in onPageFinished.
                    presenter.onPageStarted(true, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Hides the progress bar directly instead of going through the presenter, once
                    // for every page that finishes loading.
                    showLoading(false)
                }

                // Returning true stops the WebView from loading the URL itself and false lets the
                // load go on, so the presenter's answer decides which navigations stay in the
                // page.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    presenter.shouldOverrideUrl(request.url.toString())
            }
        }
    }

    override fun onDestroyView() {
        // The reference is cleared after destroy, so later presenter callbacks such as loadWebPage
        // or onPaymentClick skip the destroyed WebView through their safe calls.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        // Runs after the default cancel handling and hands the user's dismissal to the presenter
        // through cancelIfNotFinished.
        presenter.cancelIfNotFinished()
    }

    override fun showLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the bar gives up its space while hidden.
        progress?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showError(message: String, isPaymentError: Boolean) {
        showToast(requireContext(), message)
    }

    override fun setupSpannableLink(accountName: String, link: String) {
        tvLink?.text = accountName
        tvLink?.setOnClickListener { openLink(link) }
    }

    override fun fillAmountView(toPay: String, currency: String) {
        // The two parts are joined with one space as received, with no formatting. For example,
        // toPay "150.00" and currency "RUB" give "150.00 RUB".
        tvAmount?.text = "$toPay $currency"
    }

    override fun onPaymentClick(toPayStr: String) {
        // toPayStr is run as script in the current page, and the null callback drops whatever the
        // script returns.
        webView?.evaluateJavascript(toPayStr, null)
    }

    override fun loadWebPage(path: String, factory: TrustManagerFactory) {
        webView?.loadUrl(path)
    }

    override fun openPreSuccessScreen(paymentData: PaymentData, orderId: String) {
        // Both stages end in the same navigation, so there is no separate pre-success screen in
        // this dialog.
        openSuccessScreen(paymentData, orderId)
    }

    override fun openSuccessScreen(paymentData: PaymentData, orderId: String) {
        // The last two arguments are passed as null, and finishPayment is called only after the
        // navigation call returns.
        App.component.navigator().payment().openPaymentSuccess(paymentData, orderId, null, null)
        presenter.finishPayment()
    }

    override fun openErrorScreen(paymentData: PaymentData, title: String, message: String, orderId: String) {
        showToast(requireContext(), message)
        // Shows the message as a toast and then finishes the payment, following the same order as
        // the success path.
        presenter.finishPayment()
    }

    override fun closeDialog() {
        // dismissAllowingStateLoss does not throw when the state has already been saved, so the
        // presenter can close the dialog even after onSaveInstanceState.
        dismissAllowingStateLoss()
    }

    override fun setPersonName(accountName: String) {
        tvPersonName?.text = accountName
    }

    override fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun openInfoDialog(info: NativePaymentInfo) {
        // Shown on childFragmentManager, so the info dialog belongs to this dialog and goes away
        // with it.
        NativePaymentInfoDialog.newInstance(info).show(childFragmentManager, null)
    }

    // Off the payment provider's page (3DS) the page's own controls take over.
    override fun update3sdUI() {
        btnPay?.visibility = View.GONE
    }

    override fun destroyWebView() {
        // Only stops the current load; the WebView itself stays until onDestroyView destroys it.
        webView?.stopLoading()
    }

    companion object {

        fun create(fineId: Long, paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult): PaymentInfoDialog =
            PaymentInfoDialog().apply {
                // bundleOf stores fineId as a long. paymentInfo must be Parcelable or
                // Serializable, or bundleOf throws IllegalArgumentException.
                arguments = bundleOf("extras_fineId" to fineId, "extras_payment_info" to paymentInfo)
            }
    }
}
