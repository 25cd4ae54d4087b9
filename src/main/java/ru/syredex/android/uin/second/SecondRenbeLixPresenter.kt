/*
 * Runs the UIN entry screen. On first attach it sets up the view, and renbeLix checks the UIN
 * prefix before querying the repository inside presenterScope. A failed query becomes an error
 * message for the view. A successful one is saved and opens either the prepay screen or the paid
 * screen. Analytics events are logged at each step. The KeyedListenerHost methods all forward to
 * one ListenerRegistry, and a string listener on "uin_request_key" puts a returned UIN into the
 * view.
 */
package ru.syredex.android.uin.second

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import api2.InternalServerException
import api2.NoBannerException
import app.common.TermsOfUseChecker
import app.common.ignoreError
import app.core.CameraChecker
import app.format.AmountFormatter
import app.sync.UinSyncRepository
import bundle.KeyedListenerHost
import bundle.KeyedListenerHost.KeyWithListener
import bundle.ListenerRegistry
import bundle.KeyedListenerHost.ListenerExtensions.addStringListener
import bundle.SavedArgs
import either.Either
import network.NetworkException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import moxy.InjectViewState
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.prepay.PrepayData
import uin.second.ui.UinView

@InjectViewState
class SecondRenbeLixPresenter(
    val context: Context,
    val model: UinSyncRepository,
    private val termsOfUseManager: TermsOfUseChecker,
    private val analyticsManager: AnalyticsTracker,
    private val cameraServiceManager: CameraChecker,
    private val stringProvider: AmountFormatter,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<UinView>(coroutineDispatcherProvider), KeyedListenerHost {

    override fun onFirstViewAttach() {
        // The QR scan button is shown only when the device reports a back camera.
        viewState.showQrScanButton(cameraServiceManager.hasBackCamera())
        // The check button starts disabled and is enabled later only by onScrollChanged, once the
        // offset reaches MAX_SCROLL_VIEW_OFFSET.
        viewState.enableCheckButton(false)
        logAnalyticsEvent(R.string.hint_notice_bank)
    }

    fun renbeLix(uin: String) {
        // Terms are accepted on every attempt, before validation, so this also happens for a UIN
        // that is then rejected.
        termsOfUseManager.acceptTerms()

        // A UIN with an unknown prefix never reaches the network and goes straight to the
        // incorrect_bil error branch.
        if (hasSupportedPrefix(uin)) {
            presenterScope.launch {
                getViewState().showProgress(true)

                when (val result = model.fetchUinInfoAuto(uin)) {
                    is Either.Failure -> {
                        val error = result.failure
                        // Progress is hidden first in the failure branch, whichever error message
                        // follows.
                        getViewState().showProgress(false)

                        when (error) {
                            is UnknownHostException, is ConnectException, is NetworkException, is SSLException -> {
                                showMessage(context.getString(R.string.no_inet_error))
                            }

                            is InternalServerException -> {
                                // The server's own message text is shown, or an empty string when
                                // it has none.
                                showMessage(error.error.message ?: "")
                            }

                            is NoBannerException -> {
                                // A missing banner is shown as a field error through showUinError,
                                // not as a general message.
                                getViewState().showUinError(R.string.uin_not_found)
                            }

                            else -> {
                                showMessage(context.getString(R.string.unknown_error))
                            }
                        }

                        // Failures log the same uin_scr event as the invalid-prefix branch.
                        logAnalyticsEvent(R.string.uin_scr)
                        ignoreError(error)
                    }

                    is Either.Success -> {
                        val response = result.success
                        // Success logs uin_prepay_scr, then hides progress, stores the info, and
                        // only then navigates.
                        logAnalyticsEvent(R.string.uin_prepay_scr)

                        getViewState().showProgress(false)
                        saveUinInfo(response)
                        showPaymentResult(response, uin)
                    }
                }
            }
        } else {
            getViewState().showUinError(R.string.incorrect_bil)
            logAnalyticsEvent(R.string.uin_scr)
        }
    }

    // УИН принимается только с известными префиксами
    private fun hasSupportedPrefix(uin: String): Boolean {
        // The checks are plain prefix matches. For example, "18201234" and "03551234" pass, while
        // "0357..." and "1830..." fail; the last two entries need four matching characters.
        return uin.startsWith("182")
                || uin.startsWith("322")
                || uin.startsWith("188")
                || uin.startsWith("106")
                || uin.startsWith("0355")
                || uin.startsWith("0356")
    }

    private fun showPaymentResult(uinResponse: PrepayData, uin: String) {
        // isPrepay alone decides which screen opens: true opens the prepay screen with the hint
        // text, false opens the paid screen.
        if (uinResponse.isPrepay) {
            getViewState().openPrepayScreen(uinResponse, stringProvider.getString(R.string.hint_notice_bank))
        } else {
            // uinInfo is nullable, as saveUinInfo shows, so the paid screen can receive null here.
            getViewState().openPaidScreen(uin, uinResponse.uinInfo)
        }
    }

    private fun showMessage(message: String) {
        viewState.showError(message)
    }

    private fun saveUinInfo(uinResponse: PrepayData) {
        // Nothing is stored when the response has no uinInfo.
        uinResponse.uinInfo?.let {
            model.onUinInfoNumber(it)
        }
    }

    /**
     * Every analytics event is identified by a string resource id.
     */
    private fun logAnalyticsEvent(@StringRes eventId: Int) {
        analyticsManager.emit(eventId)
    }

    fun onHelpClicked() {
        logAnalyticsEvent(R.string.uin_info_click)
        getViewState().openInfoScreen()
    }

    fun onScrollChanged(scrollOffset: Int) {
        // For example, an offset of 19 keeps the button disabled, and 20 or more enables it; any
        // current error is hidden on every scroll change.
        viewState.enableCheckButton(scrollOffset >= MAX_SCROLL_VIEW_OFFSET)
        viewState.hideError()
    }

    fun onQrScanClicked() {
        logAnalyticsEvent(R.string.uin_take_photo)
        // The QR flow continues in the view, which performs the permission check.
        viewState.checkPermission()
    }

    override fun getKeys(): Collection<String> = resultDelegate.getKeys()

    override fun deliver(key: String, bundle: Bundle) {
        resultDelegate.deliver(key, bundle)
    }

    override fun addListenerWithKey(key: String?, listener: (SavedArgs, Bundle) -> Unit): KeyWithListener =
        resultDelegate.addListenerWithKey(key, listener)

    /**
     * Keep this above resultListenerHandle: Kotlin runs property initializers top to bottom, and
     * the overrides above forward to this registry.
     */
    private val resultDelegate = ListenerRegistry(Companion)

    /**
     * A null result is ignored, so the current UIN in the view stays unchanged.
     */
    private val resultListenerHandle = addStringListener("uin_request_key") { _, result ->
        if (result != null) {
            viewState.setUin(result)
        }
    }

    companion object {
        /**
         * Scroll offset, inclusive, at which the check button becomes enabled.
         */
        private const val MAX_SCROLL_VIEW_OFFSET = 20
    }
}
