/*
 * Shows a payment page in a WebView that is driven by a Moxy presenter. The presenter is seeded
 * from the fragment arguments and calls back into this view to load the page, show progress and
 * loading, report errors and request a file-save location. PaymentWebViewClient passes page
 * starts, finishes and URL checks to the presenter. File-picker results go to the presenter's
 * upload, and a cancellation reaches the parent through the cancel_payment fragment result.
 */
package app.payment4

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.base2.LoadingDialog
import app.base4.BaseFragment
import app.common.UiUtils
import androidx.activity.result.contract.ActivityResultContracts
import javax.net.ssl.TrustManagerFactory
import moxy.ktx.MoxyKtxDelegate
import payment.factory.TrustManagerWebViewClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.web.PaymentWebPresenter
import ru.syredex.android.uin.entity.UinInfoNumberData

@Suppress("MemberVisibilityCanBePrivate")
class PaymentWebFragment : BaseFragment(R.layout.fragment_payment_web), WebPageView {

    companion object {

        /**
         * These arguments are passed as-is to the presenter's restoreFromBundle, so the keys form
         * the contract between them; a null data is stored as null.
         */
        fun createArgs(payment: PaymentData, data: UinInfoNumberData?): Bundle {
            return bundleOf(
                    "extra_payment_data" to payment,
                    "extra_payment_number_info" to data
            )
        }

        fun newInstance(payment: PaymentData, data: UinInfoNumberData?): PaymentWebFragment {
            return PaymentWebFragment().apply {
                arguments = createArgs(payment, data)
            }
        }

        /**
         * Only a RESULT_OK result carrying a Uri reaches the presenter; a cancelled pick or a
         * missing Uri is ignored.
         */
        private fun onFilePicked(fragment: PaymentWebFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data?.data
                if (data != null) {
                    fragment.presenter.uploadSelectedFile(data)
                }
            }
        }

        /**
         * The positive Cancel button of the error dialog leaves the payment through the presenter.
         */
        private fun onErrorDismissed(fragment: PaymentWebFragment, dialog: DialogInterface, which: Int) {
            fragment.presenter.goBack()
        }

        /**
         * Retry reloads the payment data from the start instead of reloading the current page.
         */
        private fun onErrorRetry(fragment: PaymentWebFragment, dialog: DialogInterface, which: Int) {
            fragment.presenter.loadPaymentData()
        }
    }

    /**
     * The trust handling comes from TrustManagerWebViewClient using the given factory, which may
     * be null; this subclass only forwards navigation events to the presenter.
     */
    private class PaymentWebViewClient(
        tmFactory: TrustManagerFactory?,
        private val fragment: PaymentWebFragment
    ): TrustManagerWebViewClient(tmFactory) {

        /**
         * Every page start, redirects included, reports its URL so the presenter can react to
         * return addresses; null URLs are dropped.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (url != null) {
                fragment.presenter.onRedirectUrl(url)
            }
        }

        /**
         * Always passes false as the first argument; null URLs are not reported.
         */
        override fun onPageFinished(webView: WebView, url: String?) {
            if (url != null) {
                fragment.presenter.onPageFinished(false, url)
            }
        }

        /**
         * A true result stops the WebView from loading this URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return fragment.presenter.shouldOverrideUrl(url)
        }
    }

    /**
     * The tag ties the presenter to this fragment in Moxy; the lambda runs only when a new
     * presenter is created, seeding it from the fragment arguments.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, PaymentWebPresenter::class.java.name + ".presenter") {
        App.appComponent().paymentWebPresenter().apply {
            restoreFromBundle(arguments)
        }
    }

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    private val presenter: PaymentWebPresenter by presenterDelegate

    /**
     * Registered at construction time, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFilePicked(this, result) }

    /**
     * Runs on each loadWebPage. Zoom is disabled and textZoom is fixed at 100 so the system font
     * scale does not resize the page.
     */
    private fun setupWebView(tmFactory: TrustManagerFactory?) {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.setSupportZoom(false)
        webView.settings.textZoom = 100
        webView.webViewClient = PaymentWebViewClient(tmFactory, this)
        UiUtils.enableThirdPartyCookies(webView)

        with(webView.settings) {
            // Appends to the default user agent string instead of replacing it.
            userAgentString += " ExampleApp/3.81.1"
        }

        webView.webChromeClient = WebChromeClient()

        webView.settings.setAllowUniversalAccessFromFileURLs(false)

        UiUtils.enableThirdPartyCookies(webView)
    }

    override fun onBindViews(view: View) {
        webView = view.findViewById(R.id.wvContent)
        progressBar = view.findViewById(R.id.pbProgress)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.payment_web_title)
            // The toolbar has no up arrow, so leaving the page goes through back-press handling
            // only.
            navigationIcon = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onBindViews has assigned the WebView, hence the check.
        if (this::webView.isInitialized) {
            webView.saveState(outState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Runs after onViewCreated, so webView is already bound here.
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state means the fragment was recreated, which the presenter treats as a payment
        // already under way.
        presenter.setPaymentStarted(savedInstanceState != null)
    }

    override fun onResume() {
        super.onResume()
        presenter.reportPaymentResult()
    }

    override fun onPause() {
        // Called before super so the presenter acts while the fragment is still resumed.
        presenter.showPaymentHint()
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops any pending load before the view and its WebView are torn down.
        webView.stopLoading()
        super.onDestroyView()
    }

    override fun loadWebPage(url: String, tmFactory: TrustManagerFactory?) {
        // Settings and the client are applied before loadUrl so they govern the first request.
        setupWebView(tmFactory)
        webView.loadUrl(url)
    }

    override fun notifyCancelPayment(paymentId: Int) {
        // The listener for cancel_payment receives the payment id under payment_id.
        setFragmentResult("cancel_payment", bundleOf(
                "payment_id" to paymentId
        ))
    }

    override fun showWebProgress(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Opens a system save dialog for a PDF; its result comes back through filePicker to
     * onFilePicked.
     */
    override fun requestSelectPathForDownloadFile(path: String) {
        filePicker.launch(UiUtils.createSaveFileIntent(requireContext(), path, "application/pdf"))
    }

    /**
     * Always returns true, so the base callback stays enabled and the press never reaches the
     * activity from here; the presenter decides what back does.
     */
    override fun interceptBackPress(): Boolean {
        presenter.onPaymentPageLoaded()
        return true
    }

    override fun destroyWebView() {
        webView.destroy()
    }

    override fun useWideViewPort(isWide: Boolean) {
        webView.settings.useWideViewPort = isWide
    }

    override fun showLoading(@StringRes resId: Int) {
        // Shown in the child fragment manager so showContent can find and dismiss it.
        LoadingDialog.show(childFragmentManager, null, null, true, resId)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showError(message: String, showRetry: Boolean) {
        // Skipped if the fragment is not attached, since a dialog needs a context.
        val ctx = context ?: return

        val alert = MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.cancel_btn) { d, w -> onErrorDismissed(this, d, w) }
                .apply {
                    // Not cancelable and not closed by outside touches, so the user must choose
                    // Cancel or, when offered, Retry.
                    setCancelable(false)
                    if (showRetry) {
                        setNegativeButton(R.string.to_retry_btn) { d, w -> onErrorRetry(this@PaymentWebFragment, d, w) }
                    }
                }
                .create()

        alert.apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }
}
