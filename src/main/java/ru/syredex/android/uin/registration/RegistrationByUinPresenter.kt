/*
 * Drives the UIN registration screen: it checks an entered number's prefix, asks the model to
 * check the number, and routes the result or error to the view, tracking analytics events along
 * the way. onFirstViewAttach reports camera availability and disables scanning, and onStepChanged
 * later turns scanning on once the step reaches the threshold. A successful check saves any
 * returned UIN info through the model before the view shows either the found or the not-found
 * state.
 */
package ru.syredex.android.uin.registration

import analytics.AnalyticsTracker
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import apierror.ApiException
import apierror.NotFoundException
import callback.Callback
import core.TermsOfUseManager
import core.reportError
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import moxy.InjectViewState
import network.NoNetworkException
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R
import uin.UinModel
import uinresult.UinRegistrationResult
import uinview.RegistrationByUinView

@InjectViewState
class RegistrationByUinPresenter(
        val context: Context,
        private val model: UinModel,
        private val termsOfUseManager: TermsOfUseManager,
        private val analyticsManager: AnalyticsTracker
) : BasePresenter<RegistrationByUinView>() {

    companion object {
        /**
         * Threshold for onStepChanged: step 19 keeps scanning disabled, while step 20 or higher
         * enables it.
         */
        private const val UIN_SCAN_ENABLE_STEP = 20
    }

    fun onScanClick() {
        trackEvent(R.string.event_pay_by_order_scan_click)
        viewState.openScanner()
    }

    fun onStepChanged(step: Int) {
        viewState.setScanEnabled(step >= UIN_SCAN_ENABLE_STEP)
        viewState.showStepInfo()
    }

    fun submitUin(uin: String) {
        // Terms of use are reset on every submission, before validation, so even a rejected number
        // resets them.
        termsOfUseManager.resetTermsOfUse()

        // Only numbers that pass the prefix check reach the model; others get an error and a fail
        // event without any request.
        if (isValidUin(uin)) {
            subscribe(model.checkUin(uin), object : Callback<UinRegistrationResult>() {

                override fun onStart() {
                    super.onStart()

                    viewState.setLoading(true)
                }

                override fun onSuccess(result: UinRegistrationResult) {
                    trackEvent(R.string.event_pay_by_order_uin_added)
                    viewState.setLoading(false)
                    saveUinInfo(result)
                    showResult(result, uin)
                }

                override fun onError(t: Throwable) {
                    viewState.setLoading(false)

                    // All connection-level failures share one generic message; API errors show the
                    // server's message, or an empty string if it has none.
                    if (t is UnknownHostException || t is ConnectException ||
                            t is NoNetworkException || t is SSLException) {
                        showMessage(context.getString(R.string.error_connection))
                    }
                    else if (t is ApiException) {
                        showMessage(t.error.message ?: "")
                    }
                    else if (t is NotFoundException) {
                        // Not-found is shown as an error title resource rather than as message
                        // text.
                        viewState.showError(R.string.pay_by_order_title_error_uin_not_found)
                    } else {
                        showMessage(context.getString(R.string.pay_by_order_desc_error_unknown))
                    }

                    // Every error path is tracked and reported after the view has been updated.
                    trackEvent(R.string.event_pay_by_order_fail_screen)

                    reportError(t)
                }
            })
        } else {
            // invalid uin format
            viewState.showError(R.string.pay_by_order_error_uin)
            trackEvent(R.string.event_pay_by_order_fail_screen)
        }
    }

    fun onInfoClick() {
        trackEvent(R.string.event_pay_by_order_info_click)
        viewState.showInfo()
    }

    fun showHintText(text: String?) {
        text?.let { viewState.showHint(it) }
    }

    override fun onFirstViewAttach() {
        viewState.setCameraAvailable(hasBackCamera())
        viewState.setScanEnabled(false)

        trackEvent(R.string.event_pay_by_order_screen)
    }

    private fun showResult(result: UinRegistrationResult, uin: String) {
        when {
            // A non-success result still goes to the view, with the submitted number and whatever
            // info came back, which may be null.
            result.isSuccess -> viewState.showFound(result)
            else -> viewState.showNotFound(uin, result.uinInfo)
        }
    }

    private fun showMessage(message: String) {
        viewState.showMessage(message)
    }

    private fun saveUinInfo(result: UinRegistrationResult) {
        // Null info is skipped, so only present info is saved.
        result.uinInfo?.let { model.saveUinInfo(it) }
    }

    private fun trackEvent(eventId: Int) {
        analyticsManager.emit(eventId)
    }

    private fun hasBackCamera(): Boolean {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // True if any camera reports a back-facing lens; a camera with no LENS_FACING value counts
        // as not back-facing, and an empty id list gives false.
        return cameraManager.cameraIdList.map { id ->
            val features = cameraManager.getCameraCharacteristics(id)
            val cameraLensFacing = features.get(CameraCharacteristics.LENS_FACING)

            cameraLensFacing?.let { it == CameraCharacteristics.LENS_FACING_BACK } ?: false
        }.contains(true)
    }

    /**
     * Only the leading digits are checked: "1821…" passes and "1900…" fails, while length and the
     * remaining characters are not checked.
     */
    private fun isValidUin(uin: String): Boolean {
        // accepted UIN prefixes
        return uin.startsWith("182") || uin.startsWith("322") ||
                uin.startsWith("188") || uin.startsWith("106") ||
                uin.startsWith("0355") || uin.startsWith("0356")
    }
}
