/*
 * Drives a payment-result screen for UinInfoExtendedView on top of PaymentPresenter, supplying its
 * title, description, header items and link handling. On first view attach it calls the parent
 * first, then shows a title chosen from the payment's debt type, then asks promoBannersProducer to
 * load promo data for the single placement in placementIds. Result analytics go through
 * analyticsManager with the same type value that getAnalyticsType returns.
 */
package ru.syredex.android.payment.presuccess

import android.content.res.Resources
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import payment.success.CallToActionRepository
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.ui.items.CheckableItem
import app.payment4.PaymentRepository
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentPresenter
import payment.factory.UinInfoExtendedView
import app.bonus.BonusesBalanceStore
import app.bonus.WidgetListRepository

class QuaveTroPresenter(
    private val resources: Resources,
    model: PaymentRepository,
    private val analyticsManager: AnalyticsTracker,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    getCTAUseCase: CallToActionRepository,
    widgetSyncModel: WidgetListRepository,
    bonusesSyncModel: BonusesBalanceStore
) : PaymentPresenter<UinInfoExtendedView>(
    resources,
    model,
    getCTAUseCase,
    analyticsManager,
    bonusesSyncModel,
    widgetSyncModel,
    coroutineDispatcherProvider
), PromoBannersListener {

    override fun getAnalyticsType(): Int = 2131952409

    /**
     * Must be assigned before onFirstViewAttach runs, because that method calls loadPromoData on
     * it.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer

    private val placementIds = listOf(10502)

    override fun bannerIds() = placementIds

    @StringRes
    private fun getTitleRes() =
        when (getPaymentData().type) {
            DebtType.FINE -> R.string.payment_status_payed_fine
            DebtType.TAX -> R.string.payment_status_payed_tax
        }

    override fun getPaymentDescription() = resources.getString(R.string.payment_status_description)

    /**
     * Builds a new list on each call, holding one CheckableItem labelled with the action_send
     * string.
     */
    override fun getHeaderItems() = mutableListOf<Any>().apply {
        val string = resources.getString(R.string.action_send)
        add(CheckableItem(string))
    }

    /**
     * Opens the URL in a web dialog and returns true; the deep link, pin code and promo dialog
     * handlers below do nothing and return false.
     */
    override fun handleWebLink(url: String): Boolean {
        viewState.openWebDialog(url)
        return true
    }

    override fun setBanners(banners: List<PromoBanner>) = Unit

    override fun handleDeepLink(link: String) = false

    override fun handlePinCode(url: String) = false

    override fun handlePromoDialog(url: String) = false

    override fun showResults(items: List<Any>) {
        // The value that buildCounts derives from the items is sent along with the payment data
        // and transaction id.
        val results = buildCounts(items)
        analyticsManager.trackPaymentResult(2131952409, getPaymentData(), getTransactionId(), results)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showStatusInfoDesc(getTitleRes())
        promoBannersProducer.loadPromoData()
    }
}
