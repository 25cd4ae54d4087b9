/*
 * Drives the receipt screen. restoreState loads the URL, id, debt type and file kind from the
 * extras. onFirstViewAttach then sets up the view and, for payments only, fetches the status that
 * decides which result and bottom-bar views show. User actions log analytics, propose a dated file
 * name for saving, download the PDF-flagged URL into a chosen Uri, share it, or refresh the
 * status. Network calls run in presenterScope and report through the viewState loading, content
 * and error calls.
 */
package ru.syredex.android.receipt

import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import app.common.DateUtils
import common.cachedFilePath
import app.common.errorToBundle
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.documents.view.DebtsRemoteSource
import app.documents.view.ScreenView
import either.Either
import either.map
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.storage.UriDownloader

class ReceiptPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val receiptModel: DebtsRemoteSource,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    private val fileLoader: UriDownloader
) : BaseCoroutinePresenter<ScreenView>(coroutineDispatcherProvider) {

    /**
     * These codes are compared against the fetched ppStatus in updateButtons. refreshStatus passes
     * PAID directly.
     */
    companion object {
        const val PENDING = 0
        const val PAID = 1
        const val NOT_DEPOSITED = 2
    }

    private lateinit var url: String
    private lateinit var type: DebtType
    private var invoiceId: Long = 0L
    private lateinit var fileType: ReceiptActivity.FileType

    /**
     * This must run with a non-null bundle before onFirstViewAttach. A null bundle leaves the
     * lateinit fields unset, and reading them there throws.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.apply {
            invoiceId = getLong(ReceiptActivity.EXTRA_ID)
            url = getString(ReceiptActivity.EXTRA_PDF_URL) ?: ""
            type = DebtType.fromValue(getString(ReceiptActivity.EXTRA_TYPE) ?: "")
            fileType = ReceiptActivity.FileType.fromValue(
                getString(
                    ReceiptActivity.EXTRA_FILE_TYPE
                ) ?: ""
            )
        }
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.screen_sdp)

        viewState.initToolbar(
            when (fileType) {
                ReceiptActivity.FileType.PAYMENT -> R.string.pdf_result_title
                ReceiptActivity.FileType.FINE -> R.string.pdf_fine_title
            }
        )

        viewState.initWebView()
        viewState.setupListeners()
        viewState.loadDocuments(url)

        // Fines have no status to act on, so the bottom bar is hidden and pollPaymentStatus does
        // nothing for them.
        if (fileType == ReceiptActivity.FileType.FINE) viewState.setBottomBarVisibility(false)

        pollPaymentStatus()
    }

    private fun pollPaymentStatus() {
        if (fileType == ReceiptActivity.FileType.PAYMENT) {
            presenterScope.launch {
                viewState.showLoading()
                val status = receiptModel.fetchDebt(invoiceId, type)
                // Loading ends before the result is checked. A failure then shows an error and
                // leaves the buttons unchanged.
                viewState.showContent()
                when (status) {
                    is Either.Failure -> viewState.showError(errorToBundle(status.failure))
                    is Either.Success -> updateButtons(status.success.ppStatus)
                }
            }
        }
    }

    /**
     * The flag is added only if the exact text "?pdf=1" is absent. For example, ".../doc" becomes
     * ".../doc?pdf=1", while a URL that already contains it is returned as is.
     */
    private fun appendPdfParam(url: String) =
        if (!url.contains("?pdf=1")) "$url?pdf=1" else url

    fun saveInvoice() {
        trackEvent(R.string.analytics_debt_invoice_download_click)
        // A zero id leaves an empty slot, giving "syredex-invoice__<dd-MM-yyyy>.pdf". Id 42 gives
        // "syredex-invoice_42_<dd-MM-yyyy>.pdf".
        val id = invoiceId.takeIf { it != 0L } ?: ""
        val generation = DateUtils.formatMillis(System.currentTimeMillis(), "dd-MM-yyyy")
        val fileName = "syredex-invoice_${id}_${generation}.pdf"
        val path = fileName.cachedFilePath()
        // This only hands the suggested path to the view. Nothing is downloaded here.
        viewState.requestSelectPathForDownloadFile(path)
    }

    fun downloadFile(uri: Uri?) {
        // A null Uri means there is no destination, so nothing is downloaded.
        uri ?: return

        presenterScope.launch {
            // The PDF-flagged form of url is downloaded, the same form that openPdfInBrowser
            // shares.
            fileLoader.download(appendPdfParam(url), uri, true)
        }
    }

    fun refreshStatus() {
        presenterScope.launch {
            viewState.showLoading()
            // Any successful fetch counts as paid, so its value is ignored and PAID is applied. On
            // failure, map skips showContent, so the Failure branch ends loading itself before
            // showing the error.
            val result = receiptModel.fetchDebtInfo(invoiceId, type)
                .map { viewState.showContent() }
            when (result) {
                is Either.Failure -> {
                    viewState.showContent()
                    viewState.showError(errorToBundle(result.failure))
                }
                is Either.Success -> updateButtons(PAID)
            }
        }
    }

    fun openPdfInBrowser() {
        trackEvent(R.string.analytics_debt_invoice_open_click)
        viewState.openShareDialog(appendPdfParam(url))
    }

    /**
     * Each event carries the file kind's stored value under "type", for example "pdf" for fines.
     */
    private fun trackEvent(@StringRes tag: Int) =
        analyticsManager.emit(tag, mapOf("type" to fileType.value))

    /**
     * Statuses other than the three constants leave both views as they are.
     */
    private fun updateButtons(status: Int) = when (status) {
        PENDING -> {
            // A pending debt shows the bottom bar unless feature 30 is enabled.
            viewState.setBottomBarVisibility(!featureManager.hasFeature(30))
            viewState.setSuccessResultVisibility(false)
        }
        PAID -> {
            viewState.setSuccessResultVisibility(true)
            viewState.setBottomBarVisibility(false)
        }
        NOT_DEPOSITED -> {
            viewState.setSuccessResultVisibility(false)
            viewState.setBottomBarVisibility(false)
        }
        else -> Unit
    }
}
