/*
 * Shows a document in a WebView and passes user actions to a presenter, which drives the screen
 * back through the ScreenView callbacks (load URL, loading dialog, panel visibility, share, save).
 * Saving is a round trip: the presenter asks for a target through
 * requestSelectPathForDownloadFile, the fragment opens the system save-file screen, and the chosen
 * URI is handed back to presenter.downloadFile. The WebView client hides the progress indicator
 * when a page finishes and hands SSL errors and link clicks to WebLinkHandler.
 */
package app.documents.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.WebLinkHandler
import app.common.configureWebViewMinimal
import common.createSaveFileIntent
import app.common.getErrorMessage
import app.common.showToast
import app.ui.binding.WebViewPanelBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class ReceiptFragment : BaseViewBindingFragment<WebViewPanelBinding>(), ScreenView {
    private val presenter by moxyPresenter {
        // The factory runs when moxy creates the presenter, and it restores the presenter's state
        // from the fragment arguments. With no arguments it gets Bundle.EMPTY, so restoreState
        // always receives a non-null bundle.
        App.appComponent().receiptPresenter().also { it.restoreState(arguments ?: Bundle.EMPTY) }
    }

    /**
     * This is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is created. A call made later, from a click handler, would
     * throw.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker or a result without a URI does nothing, so downloadFile only ever
            // receives a real destination.
            result.data?.data?.let { dataUri ->
                presenter.downloadFile(dataUri)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewPanelBinding {
        return WebViewPanelBinding.inflate(inflater, container, false)
    }

    override fun initWebView() {
        binding.webView.run {
            configureWebViewMinimal(this)
            contentDescription = "application/pdf"
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    // INVISIBLE rather than GONE keeps the progress view's space in the layout, so
                    // the page does not shift when it hides.
                    withBinding { binding.progress.visibility = View.INVISIBLE }
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // If the handler is null, the method returns early and WebLinkHandler is never
                    // called.
                    WebLinkHandler.handleSslError(requireContext(), handler ?: return, error)
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // If the fragment is no longer attached, context is null and false is
                    // returned, so the WebView loads the URL itself.
                    return this@ReceiptFragment.context?.let { WebLinkHandler.handleUrlLoading(it, request) } ?: false
                }
            }
        }
    }

    override fun setupListeners() {
        // The secondary button opens the PDF in a browser, and the primary button saves it to a
        // user-chosen location.
        binding.fabSecondary.setOnClickListener(this::onOpenPdfClick)
        binding.fabPrimary.setOnClickListener(this::onSaveInvoiceClick)
        binding.button.setOnClickListener { onRefreshStatusClick() }
    }

    override fun initToolbar(@StringRes title: Int) {
        binding.panelBlock.toolbar.run {
            setTitle(title)
            setNavigationOnClickListener(this@ReceiptFragment::onBackClick)
        }
    }

    override fun openShareDialog(url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own task entry instead
            // of inside this app's task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.link_share_title))
            putExtra(Intent.EXTRA_TEXT, url)
        }

        // The chooser makes the user pick a target each time instead of reusing a default app.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_message)))
    }

    override fun setBottomBarVisibility(isVisible: Boolean) {
        binding.button.isVisible = isVisible
    }


    override fun loadDocuments(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun setSuccessResultVisibility(isVisible: Boolean) {
        binding.footerLayout.isVisible = isVisible
    }

    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    /**
     * Dismisses the loading dialog shown by showLoading.
     */
    override fun showContent() {
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showError(payload: Bundle) {
        showToast(requireContext(), payload.getErrorMessage(requireContext()))
    }

    override fun onDestroyView() {
        // Stops any page load still in progress while the view is torn down, before the base
        // class's onDestroyView runs.
        withBinding { webView.stopLoading() }
        super.onDestroyView()
    }

    override fun requestSelectPathForDownloadFile(path: String) {
        // The path becomes the suggested file name, the MIME type is fixed to PDF, and the result
        // arrives in activityResultLauncher above.
        activityResultLauncher.launch(requireContext().createSaveFileIntent(path, "application/pdf"))
    }

    private fun onBackClick(view: View?) {
        requireActivity().onBackPressed()
    }

    private fun onOpenPdfClick(view: View?) {
        presenter.openPdfInBrowser()
    }

    private fun onSaveInvoiceClick(view: View?) {
        presenter.saveInvoice()
    }

    private fun onRefreshStatusClick() {
        presenter.refreshStatus()
    }
}
