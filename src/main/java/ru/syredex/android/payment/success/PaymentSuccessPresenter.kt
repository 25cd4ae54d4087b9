/*
 * Drives the payment-success screen: it builds header list items, routes item clicks and links to
 * the view, sends payment-result analytics, shows an app-rating prompt and saves an email for the
 * receipt. loadData fills promoBanners, and shouldShowSubscriptionOffer reads it when
 * getHeaderItems runs. attachView loads userEmail, which the receipt dialog later receives.
 * Ratings from publishClick pass through clickSubject to a debounced subscription created in
 * onFirstViewAttach. The two lateinit collaborators must be assigned before any path that uses
 * them runs.
 */
package ru.syredex.android.payment.success

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsTracker
import app.autopayment.AutoPaymentListUseCase
import app.bonus.BonusesBalanceStore
import app.bonus.WidgetListRepository
import app.common.AppRater
import app.common.UiUtils
import app.core.CrashlyticsLogger
import app.core.FeatureFlags
import app.payment4.PaymentRepository
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import app.callback.EventSubject
import app.loaders.PaymentErrorCode
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.items.CheckableItem
import app.ui.items.TitleIconItem
import app.ui.items.TitleItem
import app.widget.AdListItem
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import payment.success.CallToActionRepository
import payment.success.UinInfoView
import profile.EmailRepository
import profile2.UserDataSource
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentPresenter
import ru.syredex.android.payment.entities.PaymentType
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import java.util.concurrent.TimeUnit

class PaymentSuccessPresenter(
    private val resources: Resources,
    model: PaymentRepository,
    private val analyticsManager: AnalyticsTracker,
    private val getUserUseCase: UserDataSource,
    private val saveEmailUseCase: EmailRepository,
    private val getAutoPaymentUseCase: AutoPaymentListUseCase,
    private val featureManager: FeatureFlags,
    private val crashlyticsManager: CrashlyticsLogger,
    getCTAUseCase: CallToActionRepository,
    widgetSyncModel: WidgetListRepository,
    bonusesSyncModel: BonusesBalanceStore,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) :
    PaymentPresenter<UinInfoView>(
        resources,
        model,
        getCTAUseCase,
        analyticsManager,
        bonusesSyncModel,
        widgetSyncModel,
        coroutineDispatcherProvider
    ), PromoBannersListener, SupportPresenterOwner {

    companion object {
        /**
         * Delay in milliseconds before the rating prompt appears; it is converted with toLong for
         * postDelayed.
         */
        private const val APP_RATE_DELAY = 2000
    }

    /**
     * Reading these before assignment throws UninitializedPropertyAccessException;
     * onPaymentLoaded, AdListItem clicks and the rating callback all use them.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    override lateinit var supportPresenterConnector: SupportPresenterConnector

    private val clickSubject: EventSubject<Int> = EventSubject.create()

    /**
     * Stays empty unless the flag-gated fetch in loadData succeeds, and an empty list is one
     * condition for showing the subscription offer.
     */
    private var promoBanners: List<Any> = emptyList()
    /**
     * Holds an empty string until loadUserEmail's coroutine finishes, and also when the user has
     * no email.
     */
    private var userEmail: String = ""

    // Promo banner ids requested for this screen
    private val bannerTypes = listOf(10103, 10503)

    override fun bannerIds(): List<Int> {
        return bannerTypes
    }

    override fun getAnalyticsType() = R.string.res_0x7f130322

    override fun getPaymentDescription(): String {
        return resources.getString(R.string.res_0x7f13069a)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Posts the prompt with a delay, so this runs only on the first attach, not on re-attach.
        scheduleViewStateUpdate()

        // Debounce passes on only the last rating after 500 ms without new ones: ratings 3 then 5
        // sent 200 ms apart reach AppRater once, as 5. In the second callback setRated(true) keeps
        // scheduleViewStateUpdate from prompting again, and the support flow opens.
        val disposable = clickSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rating ->
                AppRater.requestRate(
                    rating,
                    AppRater.RateSource.PAYMENT_SUCCESS,
                    {
                        viewState.hideAppRate()
                        viewState.openGooglePlay()
                    },
                    {
                        viewState.showSadRateImage()
                        AppRater.setRated(true)
                        viewState.hideAppRate()
                        supportPresenterConnector.onCreationPointClicked(PaymentErrorCode.PAYMENT_ERROR, null)
                    }
                )
            }

        disposable.manageDisposable()
    }

    override fun attachView(view: UinInfoView?) {
        super.attachView(view)
        // Runs on every attach, so the email is fetched again each time a view attaches.
        loadUserEmail()
    }

    override fun loadData() {
        super.loadData()
        // Skipped when the flag is off, and then promoBanners keeps its last value, which starts
        // empty.
        if (featureManager.hasFeature(183)) {
            interact(getAutoPaymentUseCase) {
                setOnStart(false)
                setOnSuccess(false) {
                    promoBanners = it
                }
            }
        }
    }

    private fun getPaymentTitleRes(): Int {
        // CARD and any other unlisted type fall to the default title.
        return when (getPaymentType()) {
            PaymentType.SBP -> R.string.res_0x7f130320
            PaymentType.SBP_SBER -> R.string.res_0x7f130321
            PaymentType.GOOGLEPAY -> R.string.res_0x7f13031f
            else -> R.string.res_0x7f13031e
        }
    }

    override fun getHeaderItems(): List<Any> {
        return mutableListOf<Any>().apply {
            // The TitleItem is optional, while the other two items are always added; onItemAction
            // maps a TitleItem click to the auto-payment screen.
            if (shouldShowSubscriptionOffer()) {
                add(TitleItem(resources.getString(R.string.res_0x7f13066c)))
            }
            add(TitleIconItem(resources.getString(R.string.res_0x7f130851)))
            add(CheckableItem(resources.getString(R.string.res_0x7f13066e)))
        }
    }

    override fun showResults(items: List<Any>) {
        // Sends two results with the same data and counts: first under the title for the payment
        // type, then under the same fixed id that getAnalyticsType returns.
        analyticsManager.trackPaymentResult(
            getPaymentTitleRes(),
            getPaymentData(),
            getTransactionId(),
            buildCounts(items)
        )

        analyticsManager.trackPaymentResult(
            R.string.res_0x7f130322,
            getPaymentData(),
            getTransactionId(), buildCounts(items)
        )
    }

    override fun onItemAction(item: Any, params: Bundle) {
        super.onItemAction(item, params)
        // CheckableItem has no branch here, so only the superclass handles it.
        when (item) {
            is TitleItem -> {
                viewState.showAutoPayment()
            }
            is TitleIconItem -> {
                viewState.showSendingReceiptDialog(userEmail)
            }
            is AdListItem -> {
                promoBannersProducer.onWidgetClick(item, params)
            }
        }
    }

    private fun onUrlLink(link: String): Boolean {
        viewState.openWebDialog(link)
        return true
    }

    /**
     * Returning true marks the link as handled; the same holds for the two handlers below.
     */
    override fun handleDeepLink(link: String): Boolean {
        viewState.openDeeplink(link)
        return true
    }

    override fun handleWebLink(url: String): Boolean {
        viewState.openWebUrl(url)
        return true
    }

    override fun handlePromoDialog(url: String): Boolean {
        viewState.openWebDialog(url)
        return true
    }

    override fun trackPaymentScreen() {
        super.trackPaymentScreen()
        // Uses the overload without item counts, unlike showResults.
        analyticsManager.trackPaymentResult(
            getPaymentTitleRes(),
            getPaymentData(),
            getTransactionId()
        )
    }

    override fun setBanners(bannersData: List<PromoBanner>) {
        // Only the first banner with id 10103 adds items. A 10503 banner, which bannerIds also
        // requests, is ignored, and a list with no match adds nothing. The lambda parameter
        // shadows the list's name.
        bannersData.find { bannersData -> bannersData.id == 10103 }?.let {
            addBanners(it.items)
        }
    }

    override fun onPaymentLoaded() {
        promoBannersProducer.loadPromoData()
    }

    private fun scheduleViewStateUpdate() {
        // Users already marked as rated never see the prompt.
        if (!AppRater.isRated()) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewState.showAppRate()
            }, APP_RATE_DELAY.toLong())
        }
    }

    private fun loadUserEmail() {
        presenterScope.launch {
            // Runs in presenterScope; a receipt dialog opened before this finishes receives the
            // empty string.
            userEmail = getUserUseCase.fetchUser().email ?: ""
        }
    }

    fun submitEmail(email: String) {
        // An invalid address only shows an error in the dialog, and no save is attempted.
        if (UiUtils.isValidEmail(email)) {
            viewState.hideKeyboard()
            viewState.hideDialog()
            viewState.showLoading()
            presenterScope.launch {
                when (val result = saveEmailUseCase.updateEmail(email)) {
                    is Either.Success<*, *> -> {
                        viewState.showContent()
                        viewState.showReceiptInfo()
                    }
                    is Either.Failure<*, *> -> {
                        // A failure that is not a Throwable is wrapped in an IllegalStateException
                        // built from its text, so both the error bundle and the crash report get a
                        // Throwable.
                        val error = result.failure as? Throwable ?: IllegalStateException(result.failure.toString())
                        viewState.showError(UiUtils.errorToBundle(error))
                        crashlyticsManager.sendErrorToFirebase(error, false)
                    }
                }
            }
        } else {
            viewState.showDialogError(R.string.res_0x7f13086e)
        }
    }

    private fun shouldShowSubscriptionOffer(): Boolean {
        // All four conditions must hold. Both flags must be on, the auto-payment list must be
        // empty, and the debt must be a fine paid by card. If loadData's fetch has not finished
        // yet, the list is still empty and the offer can show.
        val isUnpaidFine = getPaymentData().type == DebtType.FINE
        val isBannersListEmpty = promoBanners.isEmpty()
        val isCardPayment = getPaymentType() == PaymentType.CARD
        return isAutoPaymentFeatureEnabled() && isBannersListEmpty && isUnpaidFine && isCardPayment
    }

    private fun isAutoPaymentFeatureEnabled(): Boolean {
        return featureManager.hasFeature(183) &&
                featureManager.hasFeature(252)
    }

    fun publishClick(rating: Int) {
        // Each rating only feeds the debounced stream set up in onFirstViewAttach.
        clickSubject.onNext(rating)
    }
}
