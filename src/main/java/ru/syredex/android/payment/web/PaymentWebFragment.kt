/*
 * Hosts a card payment page in a WebView and acts as the PaymentWebView for a Moxy presenter that
 * makes the decisions. The presenter is built with the fragment arguments. Lifecycle calls, back
 * presses, permission results and page events from the inner WebViewClient are all forwarded to
 * it. The presenter calls back to load URLs, toggle the progress bar, show error or permission
 * dialogs, publish a cancel result, or navigate to the success, pre-success or error screens,
 * using arguments built by those screens' createArgs. WebView history is saved with the fragment
 * state and restored when the view is recreated.
 */
package ru.syredex.android.payment.web

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import base.BaseMvpFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import contract.FileChooserContract
import dialog.BlockingDialog
import extensions.showPermissionDialog
import app.common.showToast
import moxy.ktx.moxyPresenter
import paymentweb.PaymentWebView
import javax.net.ssl.TrustManagerFactory
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorFragment
import ru.syredex.android.payment.presuccess.QuaveTroFragment
import ru.syredex.android.payment.success.PaymentSuccessFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R
import webclient.SslWebViewClient

class PaymentWebFragment : BaseMvpFragment(R.layout.fragment_payment_web), PaymentWebView {

    companion object {

        /**
         * Bundle keys under which createArgs stores the payment data and the optional number info.
         */
        private const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val EXTRA_PAYMENT_NUMBER_INFO = "extra_payment_number_info"

        /**
         * A null uinInfo is still written, as a null entry under its key.
         */
        fun createArgs(
            paymentData: PaymentData,
            uinInfo: UinInfoNumberData?
        ): Bundle {
            return bundleOf(
                EXTRA_PAYMENT_DATA to paymentData,
                EXTRA_PAYMENT_NUMBER_INFO to uinInfo
            )
        }
    }

    /**
     * Moxy creates the presenter lazily and keeps it across view recreation; init receives the
     * whole arguments bundle produced by createArgs.
     */
    private val presenter by moxyPresenter {
        App.component.paymentWebPresenter().apply { init(arguments) }
    }

    /**
     * Assigned in initViews; any view method the presenter calls before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView
    private lateinit var pbLoad: ProgressBar

    private val fileLauncher = registerForActivityResult(FileChooserContract()) { filePath ->

    }

    /**
     * Granted goes to onPermissionGranted. A denial is split by whether a rationale may still be
     * shown, which separates a plain refusal from one the system will no longer ask about.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            presenter.onPermissionGranted()
        } else {
            // False here after a denial usually means the user chose not to be asked again, so
            // only the presenter's denied path can react.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                presenter.onPermissionDenied()
            } else {
                // Same presenter call as the deny button in showStoragePermissionDialog.
                presenter.onDeny()
            }
        }
    }

    /**
     * Returning true marks every back press as handled, so only the presenter decides what back
     * does here.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun View.initViews() {
        webView = findViewById(R.id.webView)
        pbLoad = findViewById(R.id.pvLoadWebView)

        val appToolbar = findViewById(R.id.app_toolbar) as Toolbar
        appToolbar.setTitle(R.string.prepay_title)
        // With the navigation icon cleared, the toolbar offers no up action and leaving goes
        // through back presses or presenter navigation.
        appToolbar.navigationIcon = null
    }

    override fun onDestroyView() {
        // Halts any load in progress before the view is torn down; the WebView itself is destroyed
        // only when the presenter calls destroyWebView.
        webView.stopLoading()
        super.onDestroyView()
    }

    override fun onPause() {
        // The presenter is notified before super on pause and after super on resume, so it runs
        // only while the fragment is fully active.
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Puts the WebView history into the same bundle that onViewStateRestored later passes to
        // restoreState.
        webView.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the presenter whether a saved state exists, that is, whether the view is being
        // recreated rather than shown for the first time.
        presenter.onViewCreated(savedInstanceState != null)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { webView.restoreState(it) }
    }

    override fun destroyWebView() {
        webView.destroy()
    }

    override fun sendCancelPaymentResult(paymentId: Int) {
        // Fragments listening for the "cancel_payment" key receive the payment id under
        // "payment_id".
        setFragmentResult(
            "cancel_payment",
            bundleOf("payment_id" to paymentId)
        )
    }

    override fun navigateToError(paymentData: PaymentData, number: String?, transactionId: String?,
                                 orderId: String?, uinInfo: UinInfoNumberData?) {
        navigateTo(
            R.id.action_paymentWebFragment_to_paymentErrorFragment,
            PaymentErrorFragment.createArgs(paymentData, number, transactionId, orderId, uinInfo)
        )
    }

    override fun setWideViewPort(isEnabled: Boolean) {
        webView.settings.useWideViewPort = isEnabled
    }

    override fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The lint suppression covers the JavaScript that setupWebViewBeforeLoading enables.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUrl(url: String, trustManagerFactory: TrustManagerFactory?) {
        // Settings and a fresh client are applied on every call, so the trust manager factory
        // given last is the one in use.
        setupWebViewBeforeLoading(trustManagerFactory)
        webView.loadUrl(url)
    }

    override fun launchFileChooser() {
        fileLauncher.launch(null)
    }

    override fun navigateToSuccess(paymentData: PaymentData, transactionId: String, uinInfo: UinInfoNumberData?) {
        navigateTo(
            R.id.action_paymentWebFragment_to_paymentSuccessFragment,
            PaymentSuccessFragment.createArgs(
                paymentData,
                transactionId,
                uinInfo,
                PaymentType.CARD
            )
        )
    }

    override fun showStorageMessage() {
        requireActivity().showPermissionDialog(R.string.permission_storage_title)
    }

    override fun showDownloadStarted() {
        context?.let { context ->
            showToast(context, context.getString(R.string.app_message_start_downloading))
        }
    }

    override fun navigateToPreSuccess(paymentData: PaymentData, transactionId: String, uinInfo: UinInfoNumberData?) {
        navigateTo(
            R.id.action_paymentWebFragment_to_quaveTroFragment,
            QuaveTroFragment.createArgs(
                paymentData,
                transactionId,
                uinInfo,
                PaymentType.CARD
            )
        )
    }

    override fun showError(errorMessage: String, canRetry: Boolean) {
        context?.let { context ->
            val builder = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.app_error)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.app_ok) { _, _ ->
                    presenter.onOk()
                }
                .setCancelable(false)
            // The retry button is added only when the error allows another attempt; otherwise OK
            // is the only way out.
            if (canRetry) {
                builder.setNegativeButton(R.string.try_again) { _, _ ->
                    presenter.onRetry()
                }
            }

            val dialog = builder.create()
            // Cancelable false blocks the back key and this call blocks outside taps, so the
            // dialog closes only through a button that reaches the presenter.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        pbLoad.isVisible = isLoading
    }

    override fun showStoragePermissionDialog() {
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.permission_storage_title)
            .setMessage(R.string.permission_storage_subtitle)
            .setPositiveButton(R.string.permission_action_allow) { dialog, _ ->
                presenter.onAllow()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.permission_action_deny) { dialog, _ ->
                presenter.onDeny()
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()

        // Together with setCancelable(false), this makes Allow or Deny the only ways to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun showDialog(text: Int) {
        // The second and third parameters keep their default values
        BlockingDialog.show(childFragmentManager, isProgress = true, textRes = text)
    }

    /**
     * Removes the dialog through the same child fragment manager that showDialog used.
     */
    override fun hideDialog() {
        BlockingDialog.hide(childFragmentManager)
    }

    override fun navigateBackTo(@IdRes destId: Int) {
        // Inclusive is false, so destId stays on top; if destId is not on the back stack, nothing
        // is popped.
        findNavController().popBackStack(destId, false)
    }

    private fun navigateTo(@IdRes actionId: Int, args: Bundle) {
        findNavController().navigate(actionId, args)
    }

    private fun setupWebViewBeforeLoading(trustManagerFactory: TrustManagerFactory?) {
        // Software rendering is set before the page loads. Zoom is disabled and textZoom 100 keeps
        // page text at its own size whatever the system font scale.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.setSupportZoom(false)
        webView.settings.textZoom = 100
        // Passes this fragment so the client can forward page events to the presenter.
        webView.webViewClient = PaymentWebViewClient(trustManagerFactory, this)
        // Reads the current agent string and adds the suffix only when it is not already there.
        val userAgent = webView.settings.userAgentString
        if (!userAgent.endsWith(" AutoFines/3.76")) {
            webView.settings.userAgentString = userAgent + " AutoFines/3.76"
        }
        webView.webChromeClient = WebChromeClient()
        webView.settings.allowUniversalAccessFromFileURLs = true
        // Third-party cookies are enabled for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * The factory goes to SslWebViewClient; the overrides below pass URLs to the presenter.
     */
    private class PaymentWebViewClient(
        factory: TrustManagerFactory?,
        private val fragment: PaymentWebFragment
    ) : SslWebViewClient(factory) {

        override fun onPageFinished(webView: WebView, url: String?) {
            // super is not called here. A null URL is ignored, and the first argument is always
            // false from this client.
            url?.let { fragment.presenter.onPageFinished(false, it) }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let { fragment.presenter.onPageStarted(it) }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The presenter's answer is returned as is: true stops the WebView from loading the
            // URL itself, false lets it proceed.
            return fragment.presenter.onUrlLoading(url)
        }
    }
}
