/*
 * Presenter for a UIN entry screen. It checks the prefix of an entered number, fetches its payment
 * info through UinSyncRepository in presenterScope, and then opens a prepay or paid screen or
 * shows a mapped error. It also relays keyed results through a ListenerRegistry, writing a
 * returned string into the input, and sends analytics events. startTime is shared state:
 * trackRequestStart sets it, and the tax success and fail events measure their duration from it,
 * all only when isCode182 holds for the input.
 */
package ru.syredex.android.uin

import android.os.Bundle
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import api2.InternalServerException
import api2.NoBannerException
import bundle.KeyedListenerHost
import bundle.KeyedListenerHost.KeyWithListener
import bundle.KeyedListenerHost.ListenerExtensions.addStringListener
import bundle.ListenerRegistry
import bundle.SavedArgs
import app.common.ElapsedRealtimeClock
import app.common.TermsOfUseChecker
import app.common.UiUtils.ignoreError
import app.common.isCode182
import app.core.CameraChecker
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import http.ServiceUnavailableException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import navigation.Navigator.CommonNavigator
import app.prepay.PrepayData
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.format.AmountFormatter
import app.sync.UinSyncRepository
import app.sync.UinView

open class RenbeLixPresenter<V : UinView>(
    val model: UinSyncRepository,
    private val termsOfUseManager: TermsOfUseChecker,
    val analyticsManager: AnalyticsTracker,
    private val systemClockProvider: ElapsedRealtimeClock,
    val featureManager: FeatureFlags,
    private val commonNavigator: CommonNavigator,
    private val cameraServiceManager: CameraChecker,
    val stringProvider: AmountFormatter,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<V>(coroutineDispatcherProvider), KeyedListenerHost {

    /**
     * Has no members; it serves only as the argument handed to the ListenerRegistry below.
     */
    companion object
    private val resultRegistry = ListenerRegistry(Companion)
    /**
     * Elapsed-clock milliseconds at the last request start. It stays 0 until trackRequestStart
     * runs, so durations mean something only in flows that call that first.
     */
    private var startTime: Long = 0
    private val resultListenerHandle: KeyWithListener

    init {
        // Registered at construction so its key exists before onContinueClicked passes it on; a
        // string result delivered under that key goes to setUin, and a null string is ignored.
        resultListenerHandle =
            addStringListener { _, s ->
                s?.let { viewState.setUin(it) }
            }
    }

    private fun saveUinInfo(prepay: PrepayData) {
        // A null uinInfo leaves the repository untouched.
        prepay.uinInfo?.let {
            model.onUinInfoNumber(it)
        }
    }

    private fun elapsedSeconds(endTime: Long): Long {
        // Truncates to whole seconds, so 2,999 ms since startTime gives 2.
        return TimeUnit.MILLISECONDS.toSeconds(endTime - startTime)
    }

    private fun trackInvalidUin() {
        analyticsManager.trackScreen(R.string.analytics_event_uin_error)
    }

    private fun trackSearchStart() {
        analyticsManager.trackScreen(R.string.analytics_event_uin_search_start)
    }

    private fun trackContinueClick() {
        analyticsManager.trackScreen(R.string.analytics_event_uin_continue_click)
    }

    private fun trackCancelClick() {
        analyticsManager.trackScreen(R.string.analytics_event_uin_cancel_click)
    }

    private fun trackTaxFailEvent(
        e: Throwable,
        @StringRes errorTitle: Int? = null,
        @StringRes errorMessage: Int? = null,
    ) {
        // Builds one error text as title, newline, message. An InternalServerException uses its
        // server message as the title and ignores errorTitle. A missing resource id yields an
        // empty part, so passing only errorMessage gives "\n" followed by the message.
        val duration = elapsedSeconds(systemClockProvider.elapsedMillis())
        val title = when (e) {
            is InternalServerException -> e.error.message.orEmpty()
            else -> errorTitle?.let { stringProvider.getString(it) }.orEmpty()
        }
        val message = errorMessage?.let { stringProvider.getString(it) }.orEmpty()
        val error = "$title\n$message"
        analyticsManager.emit(
            event = R.string.analytics_event_tax_fail,
            params = mapOf(
                stringProvider.getString(R.string.analytics_param_duration) to duration,
                stringProvider.getString(R.string.analytics_param_error) to error
            )
        )
    }

    private fun trackRequestStart() {
        // Must run before trackSuccessEvent or trackTaxFailEvent so that their durations measure
        // this request.
        startTime = systemClockProvider.elapsedMillis()

        analyticsManager.trackScreen(R.string.analytics_event_tax_request_start)
    }

    private fun trackSuccessEvent() {
        val duration = elapsedSeconds(systemClockProvider.elapsedMillis())
        analyticsManager.emit(
            event = R.string.analytics_event_tax_success,
            params = mapOf(stringProvider.getString(R.string.analytics_param_duration) to duration)
        )
    }

    private fun trackLoadingStart() {
        analyticsManager.trackScreen(R.string.analytics_event_loading_start)
    }

    /**
     * DNS, connection and TLS failures share one network message, and any other type falls back to
     * the no-fine message.
     */
    @StringRes
    private fun mapErrorMessage(e: Throwable): Int = when (e) {
        is UnknownHostException, is ConnectException, is SSLException -> R.string.error_fns_message
        is ServiceUnavailableException -> R.string.error_fns_message_maintenance
        is NoBannerException -> R.string.error_uin_search_no_banner_message
        else -> R.string.error_uin_search_no_fine_message
    }

    /**
     * Uses the same case split as mapErrorMessage, so the title and message shown together always
     * describe the same kind of failure.
     */
    @StringRes
    private fun mapErrorTitle(e: Throwable): Int = when (e) {
        is UnknownHostException, is ConnectException, is SSLException -> R.string.error_fns_title
        is ServiceUnavailableException -> R.string.error_fns_title_maintenance
        is NoBannerException -> R.string.error_uin_search_no_banner_header
        else -> R.string.error_uin_search_no_fine_header
    }

    /**
     * True when the text starts with one of these digit sequences.
     */
    private fun isTaxPrefix(text: String): Boolean = with(text) {
        // Only the prefix is checked; length and other characters are not, so "182x" passes and is
        // left for the repository to reject.
        startsWith("182") ||
            startsWith("322") ||
            startsWith("188") ||
            startsWith("106") ||
            startsWith("0355") ||
            startsWith("0356")
    }

    open fun onAttemptCountChanged(attemptCount: Int) {
        // The button is enabled from 20 upward, so 19 keeps it disabled; every change also clears
        // any error on screen.
        val enabled = attemptCount >= 20
        viewState.enableCheckButton(enabled)
        viewState.hideError()
    }

    open fun trackScreenView() {
        analyticsManager.trackScreen(R.string.analytics_screen_taxes_intent)
    }

    /**
     * These three KeyedListenerHost members delegate straight to resultRegistry, which also holds
     * the listener added in init.
     */
    override fun addListenerWithKey(key: String?, listener: (SavedArgs, Bundle) -> Unit): KeyWithListener =
        resultRegistry.addListenerWithKey(key, listener)

    override fun getKeys(): Collection<String> = resultRegistry.getKeys()

    override fun deliver(key: String, bundle: Bundle) = resultRegistry.deliver(key, bundle)

    open fun submitUin(uin: String) {
        // Terms are accepted on every submit, including input that then fails the prefix check.
        termsOfUseManager.acceptTerms()
        viewState.hideKeyboard()
        if (isTaxPrefix(uin)) {
            // Only prefix-valid input is fetched, in a coroutine in presenterScope; other input is
            // rejected at once in the else branch.
            presenterScope.launch {
                trackLoadingStart()

                val longTaxFlow = isCode182(uin)
                // The long-check progress variant needs both isCode182 and feature flag 354, while
                // request timing and tax analytics depend on isCode182 alone.
                val showLongTaxCheck = longTaxFlow && featureManager.hasFeature(354)

                viewState.showProgress(true, showLongTaxCheck)
                if (longTaxFlow) {
                    trackRequestStart()
                }

                when (val result = model.fetchUinInfoAuto(uin)) {
                    is Either.Failure -> {
                        val error = result.failure
                        // Progress is hidden with the same showLongTaxCheck value it was shown
                        // with, on both failure and success.
                        viewState.showProgress(false, showLongTaxCheck)
                        when (error) {
                            is InternalServerException -> {
                                // A server error shows its own message text, or empty when that is
                                // null, next to a fixed no-banner message.
                                val message = error.error.message.orEmpty()
                                viewState.showErrorCustom(message, R.string.error_uin_search_no_banner_message)
                                if (longTaxFlow) {
                                    trackTaxFailEvent(
                                        e = error,
                                        errorMessage = R.string.error_uin_search_no_banner_message
                                    )
                                }
                            }

                            else -> {
                                // Other failures map to a title and message pair; for example,
                                // ConnectException gives error_fns_title and error_fns_message.
                                val errorTitle = mapErrorTitle(error)
                                val errorMessage = mapErrorMessage(error)
                                viewState.showError(errorTitle, errorMessage)
                                if (longTaxFlow) {
                                    trackTaxFailEvent(
                                        e = error,
                                        errorTitle = errorTitle,
                                        errorMessage = errorMessage
                                    )
                                }
                            }
                        }
                        // Every failure, of any type, is also tracked as an invalid UIN and then
                        // passed to ignoreError.
                        trackInvalidUin()
                        ignoreError(error)
                    }

                    is Either.Success -> {
                        val prepay = result.success
                        viewState.showProgress(false, showLongTaxCheck)

                        // Saved before navigating, in both the prepay and paid branches.
                        saveUinInfo(prepay)
                        // The prepay screen gets the whole data plus the taxes-intent screen name;
                        // the paid screen gets the raw uin and a uinInfo that may be null.
                        if (prepay.isPrepay) {
                            viewState.openPrepayScreen(
                                prepay,
                                stringProvider.getString(R.string.analytics_screen_taxes_intent)
                            )
                        } else {
                            viewState.openPaidScreen(uin, prepay.uinInfo)
                        }

                        // Reported only in the flow that called trackRequestStart, so the duration
                        // has a real start.
                        if (longTaxFlow) {
                            trackSuccessEvent()
                        }
                    }
                }
            }
        } else {
            // A rejected prefix shows an input error and is tracked as invalid, with no request
            // made.
            viewState.showErrorUinInput()
            trackInvalidUin()
        }
    }

    open fun onSearchClicked() {
        trackSearchStart()
    }

    open fun onContinueClicked() {
        trackContinueClick()
        // Passing the key of the listener registered in init lets the opened flow send its string
        // result back into the UIN input.
        commonNavigator.openFineRegistration(
            resultListenerHandle.key,
            true
        )
    }

    open fun onCloseClicked() {
        trackCancelClick()
        // Closing tracks the cancel and asks the view to check a permission; no navigation happens
        // here.
        viewState.checkPermission()
    }

    override fun onFirstViewAttach() {
        // The QR scan button depends on a back camera, and the offer shows only when terms are not
        // required.
        viewState.showQrScanButton(cameraServiceManager.hasBackCamera())
        viewState.showOffer(
            !termsOfUseManager.isTermsRequired()
        )

        trackScreenView()
    }
}
