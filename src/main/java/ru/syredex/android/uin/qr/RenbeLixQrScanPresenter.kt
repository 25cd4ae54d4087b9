/*
 * Runs a barcode-scanning screen. It tracks camera permission and resume state to start or pause
 * the scanner, and routes each scan by its format. QR and Aztec text is searched by tag, and Code
 * 128 text is searched for a 20-digit id. A found id is sent back through the router. Otherwise
 * the decoded text goes to the repository and an analytics event is emitted. Decoding runs on the
 * IO dispatcher through ResultParser.
 */
package ru.syredex.android.uin.qr

import android.os.Parcelable
import android.util.Log
import analytics.AnalyticsTracker
import app.common.UiUtils
import app.core.CrashlyticsLogger
import app.errors.CodedException
import app.navigation.ParcelableConsumer
import app.navigation.ScreenResult
import app.navigation.ScreenRouters
import app.playservices.Availability
import app.sync.UinSyncRepository
import barcode.BarcodeFormat
import barcode.RenbeLixQrScanView
import barcode.ScanResult
import bundle.ResultKeyProvider
import java.nio.charset.Charset
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import moxy.InjectViewState
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

@InjectViewState
class RenbeLixQrScanPresenter(
    private val model: UinSyncRepository,
    private val analyticsManager: AnalyticsTracker,
    private val navigator: ScreenRouters,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val crashlyticsManager: CrashlyticsLogger,
    private val apiAvailability: Availability
) : BaseCoroutinePresenter<RenbeLixQrScanView>(coroutineDispatcherProvider),
        ResultKeyProvider, ParcelableConsumer<RenbeLixQrScanPresenter.Args> {

    override lateinit var arguments: Args

    /**
     * Limits the error dialog to once per presenter instance, shown only when the availability
     * check fails.
     */
    private var errorShown: Boolean = false
    /**
     * Stays true until onResumed and is set back by onPaused, so onPermissionGranted starts the
     * camera only while resumed.
     */
    private var firstStarting = true
    /**
     * Starts as DENIED, so showPermissionState requests the permission until a callback reports
     * otherwise.
     */
    private var permissionState: PermissionState = PermissionState.DENIED

    override var resultKey: String? = null

    fun onBarcodeScanned(result: ScanResult) {
        // Scanning is stopped before dispatch, and nothing in this class restarts it afterwards.
        presenterScope.launch {
            viewState.setProgressVisible(false)
            viewState.stopScanning()
            dispatchResult(result)
        }
    }

    fun onBackPressed() {
        navigator.detach()
    }

    private enum class PermissionState { GRANTED, DENIED, FOREVER_DENIED }

    private suspend fun handleCode128(resultArray: ScanResult) {
        var resultToConvert = withContext(coroutineDispatcherProvider.io) { ResultParser.extractText(resultArray) }
        // The id is chosen by length: 60 characters gives the first 20, and exactly 20 gives the
        // whole text. Otherwise the first "|" field is kept whole only if it holds 20 digits. For
        // example, "12345678901234567890|x" gives "12345678901234567890".
        if ((resultToConvert.contains("188")) or (resultToConvert.contains("182"))) {
            val docIdx128 = when (resultToConvert.length) {
                60 -> resultToConvert.substring(0, 20)
                20 -> resultToConvert
                else -> {
                    val test = resultToConvert.split("|")
                        .getOrNull(0)
                        ?.takeIf { title ->
                            title.filter(Char::isDigit).length == 20
                        }
                    test.takeIf { it != null }
                }
            }
            // If no id is found, no event is emitted, nothing is navigated and there is no
            // fallback.
            docIdx128?.let {
                showUinError()
                navigateToRequest(it)
            }
        } else {
            handleDecodedResult(resultArray)
        }
    }

    private suspend fun handleTaggedBarcode(
        resultData: ScanResult,
        identifier: String
    ) {
        val rawText = withContext(coroutineDispatcherProvider.io) { ResultParser.extractText(resultData) }
        if (rawText.contains(identifier)) {
            // Each matching field navigates once with its digits only. For example, "uin=123|x"
            // sends "123", and two matching fields navigate twice.
            val extractedTexts = rawText.split("|").filter { it.contains(identifier) }
            for (entry in extractedTexts) {
                showUinError()
                val cleanedId = entry.filter { it.isDigit() }
                navigateToRequest(cleanedId)
            }
        } else {
            handleDecodedResult(resultData)
        }
    }

    private suspend fun navigateToRequest(uin: String) {
        // Returns the id as a screen result, then sets "pager_request_key" to 1, and closes the
        // screen only when Args.needToClose is true.
        navigator.attach(ScreenResult.run { fromScreenResult(uin) })
        navigator.attach(ScreenResult.of("pager_request_key", 1))
        if (arguments.needToClose) {
            navigator.detach()
        }
    }

    // Analytics events are passed as string resource ids.
    private fun showScanError() {
        analyticsManager.emit(2131952385)
    }

    private fun showUinError() {
        analyticsManager.emit(2131952386)
    }

    companion object ResultParser {
        /**
         * Used only when the scan has no text, to decode its raw bytes.
         */
        private val CHARSET: Charset = Charset.forName("Windows-1251")

        private fun extractText(data: ScanResult): String {
            return try {
                // Falls back from text to raw bytes to an empty string, and any exception also
                // gives an empty string. An empty string contains no tag, so it ends in
                // handleDecodedResult.
                data.text ?: data.rawBytes?.toString(CHARSET) ?: ""
            } catch (_: Exception) {
                ""
            }
        }
    }

    override fun onFirstViewAttach() {
        analyticsManager.emit(2131952384)
    }

    private suspend fun dispatchResult(result: ScanResult) {
        UiUtils.logMessage(Log.DEBUG, "result: $result")
        // Formats other than QR, Aztec and Code 128 are ignored.
        when (result.format) {
            BarcodeFormat.QR_CODE -> handleTaggedBarcode(resultData = result, identifier = "uin")
            BarcodeFormat.AZTEC -> handleTaggedBarcode(resultData = result, identifier = "docIdx")
            BarcodeFormat.CODE_128 -> handleCode128(resultArray = result)
            else -> Unit
        }
    }

    private suspend fun handleDecodedResult(barcode: ScanResult) {
        viewState.showScanMessage(R.string.uin_scan_no_uin)
        val format = barcode.format
        val contents = withContext(coroutineDispatcherProvider.io) { ResultParser.extractText(barcode) }
        // For example, QR_CODE with "abc" gives "QR_CODE  \n abc".
        val result = format.toString() + "  \n " + contents
        saveUin(result)
        this@RenbeLixQrScanPresenter.showScanError()
    }

    private suspend fun saveUin(qrData: String) {
        model.fetchUinInfoLogged(qrData)
    }

    fun onCancelClicked() {
        navigator.detach()
    }

    fun onError(error: Exception?) {
        if (error is CodedException) {
            // When available, the error is logged and progress is shown. When unavailable, the
            // dialog appears once. A null or non-coded error shows the camera-needed message.
            if (apiAvailability.isAvailable()) {
                crashlyticsManager.logError(error)
                viewState.setProgressVisible(true)
            } else if (!errorShown) {
                errorShown = true
                viewState.showErrorDialog()
            }
        } else {
            viewState.showScanMessage(R.string.uin_camera_needed)
        }
    }

    fun showCameraUnavailable() {
        viewState.showCameraUnavailableDialog()
    }

    fun onPaused() {
        firstStarting = true
        viewState.pauseScanning()
    }

    fun showPermissionState() {
        // GRANTED needs no action here.
        when (permissionState) {
            PermissionState.DENIED -> {
                viewState.launchCameraPermission()
            }
            PermissionState.FOREVER_DENIED -> {
                viewState.openAppSettings()
            }
            else -> Unit
        }
    }

    fun onPermissionDenied() {
        permissionState = PermissionState.DENIED
        viewState.setPermissionGroupVisible(true)
    }

    fun onPermissionForeverDenied() {
        permissionState = PermissionState.FOREVER_DENIED
        viewState.setPermissionGroupVisible(true)
    }

    fun onPermissionGranted() {
        permissionState = PermissionState.GRANTED
        viewState.setPermissionGroupVisible(false)
        // On the first start, the camera is left for onResumed to start.
        if (!firstStarting) {
            viewState.initCamera()
            viewState.startScanning()
        }
    }

    fun onCameraReady(granted: Boolean) {
        if (granted) {
            viewState.startScanning()
        }
    }

    fun onResumed() {
        firstStarting = false
        // The camera starts on resume only if permission was already granted.
        if (permissionState == PermissionState.GRANTED) {
            viewState.initCamera()
            viewState.startScanning()
        }
    }

    /**
     * Its needToClose value decides whether navigateToRequest closes the screen.
     */
    @Parcelize
    data class Args(
        val needToClose: Boolean
    ) : Parcelable

}
