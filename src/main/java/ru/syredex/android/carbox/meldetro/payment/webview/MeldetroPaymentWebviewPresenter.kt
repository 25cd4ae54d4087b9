/*
 * Decides what the payment web screen shows and which result it returns, based on the screen type
 * in its arguments. setArgs must run before the first view attach, because onFirstViewAttach and
 * the title, dialog and tracking helpers read the lateinit args. On first attach it tracks the
 * opening, sets the title and loads the start URL. Later, page loads, close requests and
 * intercepted return URLs arrive from the activity. Each outcome goes to the view as a
 * PaymentResult, along with an analytics event chosen per screen type.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import analytics.AnalyticsTracker
import app.common.startsWithHttp
import app.dialog.DialogParams
import app.dialog.PaymentWebView2
import app.format.AmountFormatter
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.carbox.MapState

class MeldetroPaymentWebviewPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
    private val gasStationsDiskStorage: MapState,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<PaymentWebView2>(coroutineDispatcherProvider) {

    /**
     * Set once by setArgs; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var args: MeldetroPaymentCardArgs

    override fun onFirstViewAttach() {
        // Only the onboarding card-binding flow sets isCameraLocked on the shared MapState.
        if (args.screenType == MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING) {
            gasStationsDiskStorage.isCameraLocked = true
        }
        trackOpen()
        setScreenTitle()
        loadInitialUrl(args.url)
    }

    fun setArgs(args: MeldetroPaymentCardArgs) {
        this.args = args
    }

    fun onBackPressed() {
        showCloseDialog()
    }

    fun onCloseClicked() {
        // The close button is tracked, but onBackPressed is not, though both lead to the same
        // dialog.
        trackEvent(2131952106)
        showCloseDialog()
    }

    fun onPageLoaded() {
        showLoadedState()
    }

    fun onUrlIntercepted(url: String) {
        // Only an exact string match counts as success; any other intercepted return URL, even the
        // success URL with a query string appended, becomes FAIL.
        if (url == PAYMENT_SUCCESS_URL) {
            trackSuccess()
            viewState.goBackWithResult(PaymentResult.SUCCESS)
        } else {
            trackFailure()
            viewState.goBackWithResult(PaymentResult.FAIL)
        }
    }

    private fun showLoadedState() {
        viewState.showWebView()
        viewState.showProgress(false)
    }

    private fun loadInitialUrl(url: String) {
        // A start URL not beginning with http is not opened, and nothing else here loads a page.
        if (url.startsWithHttp()) {
            viewState.openUrl(url)
        }
    }

    private fun showCloseDialog() {
        viewState.showExitDialog(buildCloseDialogParams())
    }

    private fun setScreenTitle() {
        viewState.setTitle(
            stringProvider.getString(
                when (args.screenType) {
                    // Both card-binding types share one title; only PAYMENT has its own.
                    MeldetroPaymentCardScreenType.PAYMENT -> 2131953504
                    MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING,
                    MeldetroPaymentCardScreenType.ADD_CARD_PROFILE,
                    -> 2131951740
                },
            ),
        )
    }

    /**
     * Each screen type gets its own dialog; only onboarding adds a message, and both card-binding
     * types share the title and button.
     */
    private fun buildCloseDialogParams(): DialogParams = when (args.screenType) {
        MeldetroPaymentCardScreenType.PAYMENT -> DialogParams(
            title = stringProvider.getString(2131951743),
            message = null,
            positiveBtn = stringProvider.getString(2131951744),
        )
        MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING -> DialogParams(
            title = stringProvider.getString(2131951739),
            message = stringProvider.getString(2131951738),
            positiveBtn = stringProvider.getString(2131951802),
        )
        MeldetroPaymentCardScreenType.ADD_CARD_PROFILE -> DialogParams(
            title = stringProvider.getString(2131951739),
            message = null,
            positiveBtn = stringProvider.getString(2131951802),
        )
    }

    private fun buildEventParams(): Map<String, Any> = when (args.screenType) {
        MeldetroPaymentCardScreenType.PAYMENT -> mapOf(
            stringProvider.getString(R.string.amplitude_event_property_meldetro_payment_dialog_order_id) to (args.orderId ?: ""),
        )
        MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING,
        MeldetroPaymentCardScreenType.ADD_CARD_PROFILE,
        -> mapOf(
            stringProvider.getString(R.string.amplitude_user_property_meldetro_id) to (args.requestId?.toString() ?: ""),
        )
    }

    /**
     * Each branch emits one event without parameters; the when is exhaustive over the enum, so a
     * new screen type must be added here and in the helpers below.
     */
    private fun trackOpen() = when (args.screenType) {
        MeldetroPaymentCardScreenType.PAYMENT -> {
            trackEvent(2131952107)
        }
        MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING -> {
            trackEvent(2131952099)
        }
        MeldetroPaymentCardScreenType.ADD_CARD_PROFILE -> {
            trackEvent(2131952103)
        }
    }

    /**
     * Failure and success events, unlike the open event, carry the id parameters from
     * buildEventParams.
     */
    private fun trackFailure() = when (args.screenType) {
        MeldetroPaymentCardScreenType.PAYMENT -> {
            trackEvent(2131952096, buildEventParams())
        }
        MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING -> {
            trackEvent(2131952097, buildEventParams())
        }
        MeldetroPaymentCardScreenType.ADD_CARD_PROFILE -> {
            trackEvent(2131952101, buildEventParams())
        }
    }

    private fun trackSuccess() = when (args.screenType) {
        MeldetroPaymentCardScreenType.PAYMENT -> {
            trackEvent(2131952105, buildEventParams())
        }
        MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING -> {
            trackEvent(2131952098, buildEventParams())
        }
        MeldetroPaymentCardScreenType.ADD_CARD_PROFILE -> {
            trackEvent(2131952102, buildEventParams())
        }
    }

    private fun trackEvent(eventId: Int, params: Map<String, Any> = emptyMap()) =
        analyticsManager.emit(eventId, params)

    companion object {

        private const val PAYMENT_SUCCESS_URL = "https://goauto.pro/fuel/payment/success"
    }
}
