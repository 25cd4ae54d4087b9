/*
 * Builds the rows of one fines tab from FineOrderGroups and keeps the tab's pay summary, sync
 * filter and banner in step with them. onFirstViewAttach opens five streams: payment types, fines
 * with the context offer, document names, preload sync and banner. Their results go to the helper
 * callables given to them and to the setters below. reloadItems turns the stored groups into
 * sectioned rows, diffs them against the last list and refreshes the pay summary. restoreState has
 * to run before the first view attach, because the fines stream starts with the fineTabItem of
 * that moment.
 */
package ru.syredex.android.fines.list

import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.bonus.WidgetListRepository
import app.cards.AdditionalAccrualFineVO
import app.cards.AdditionalAccrualOrderVO
import app.cards.HeaderVO
import app.cards.MovedToOrderFineVO
import app.cards.NotPaidFineVO
import app.cards.NotPaidOrderVO
import app.cards.PaidFineVO
import app.cards.PaidOrderVO
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.fines.FineOrderGroups
import app.fines.loading.BannerWidgetPresenter
import app.fines.loading.BannerWidgetPresenter.BannerState
import app.fines.loading.FineContextOfferUseCase
import app.fines.loading.FinesOrdersPagerUseCase
import app.fines.loading.TransportDlMapUseCase
import app.fines.tabs.FineTabsLoader
import app.format.AmountFormatter
import app.profile4.FinePreloader
import app.profile4.FinePreloader.PreloadState
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import navigation.Navigator
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.ContextOffer
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner

/**
 * One tab of the fines pager: the fines and orders of one document (or of all documents), the
 * pay buttons, the fines-list banner and the sync state of the fines preload.
 */
@InjectViewState
class FinesListPresenter(
    private val context: Context,
    private val resources: Resources,
    private val finesModel: FineTabsLoader,
    private val paymentTypesModel: PaymentTypesModel,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val preferencesManager: PreferencesManager,
    private val transportDlMapUseCase: TransportDlMapUseCase,
    private val fineContextOfferUseCase: FineContextOfferUseCase,
    private val finelistWidgetModel: BannerWidgetPresenter,
    private val navigator: Navigator,
    private val stringProvider: AmountFormatter,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutineWithRxPresenter<FineListView>(coroutineDispatcherProvider),
    PromoBannersListener,
    SupportPresenterOwner {

    /**
     * Both are set from outside before use; reading either while it is unset throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    override lateinit var supportPresenterConnector: SupportPresenterConnector

    /** The tab this presenter shows; set from the fragment arguments by restoreState. */
    var fineTabItem: FineTabItem = FineTabItem()
        /**
         * Only restoreState replaces it; nameOf and the prepay group id read it.
         */
        private set

    private var tabsSize: Int = 0

    /** Neither is switched on in this build: the list keeps its own pay buttons. */
    val isPaymentSheetEnabled: Boolean = false
    val isRedesignEnabled: Boolean = false

    /**
     * Empty until setItems; buildItems, the unpaid id lists and updatePayButtons all read it.
     */
    private var groups: FineOrderGroups = FineOrderGroups()
    /**
     * Starts as not loaded; onSyncStateUpdated checks isLoaded before it hides a Complete state.
     */
    private var loadingResult = FinesOrdersPagerUseCase.LoadingResult(false, 0)
    private var isDocumentsLoaded: Boolean = false
    private var contextOffer: ContextOffer = ContextOffer.empty()
    private var syncState: PreloadState = PreloadState.Idle
    private var isLoading: Boolean = false
    /**
     * The list last sent to the view, which is the old side of the next diff in reloadItems.
     */
    private var items: List<Any> = emptyList()

    fun restoreState(arguments: Bundle?) {
        // Null arguments keep the default tab and a tabs size of 0.
        arguments ?: return
        @Suppress("DEPRECATION")
        fineTabItem = arguments.getParcelable("extra_data") ?: FineTabItem()
        tabsSize = arguments.getInt("extra_tabs_size")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observePaymentTypes()
        observeFinesAndOrders()
        observeDocumentNames()
        observeSyncState()
        observeBanner()
        // The banner update is requested only after all five streams, the banner one included, are
        // subscribed.
        finelistWidgetModel.updateBanner()
    }

    private fun observePaymentTypes() {
        // Emissions are moved to the main thread before they reach the view; errors go to
        // FinesListPresenterReportErrors.
        paymentTypesModel.getPaymentTypesFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showPaymentType(it) }, FinesListPresenterReportErrors::invoke)
            .manageDisposable()
    }

    private fun observeFinesAndOrders() {
        // The tab is passed once here, so a later reassignment of fineTabItem does not restart
        // this stream. Unlike the payment and banner streams, it has no observeOn.
        fineContextOfferUseCase.produce(fineTabItem)
            .subscribe(FinesListPresenterApplyState(this)::invoke, FinesListPresenterReportState::invoke)
            .manageDisposable()
    }

    private fun observeDocumentNames() {
        transportDlMapUseCase.produce()
            .subscribe(FinesListPresenterApplyFilter(this)::invoke, FinesListPresenterReportFilter::invoke)
            .manageDisposable()
    }

    private fun observeSyncState() {
        // The collector runs in presenterScope and is handed this presenter.
        presenterScope.launch {
            fineSyncModel.getStateAsFlow().collect(FinesListPresenterSyncCollector(this@FinesListPresenter))
        }
    }

    private fun observeBanner() {
        // Success shows the banner through showSortOrder, a loading state hides the empty view, an
        // error shows retry, and any other state stops the refresh indicator.
        finelistWidgetModel.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                when (state) {
                    is BannerState.Success -> viewState.showSortOrder(state.banner)
                    is BannerState.LoadingState -> viewState.hideEmpty()
                    is BannerState.Error -> viewState.showRetry()
                    else -> viewState.setRefreshing(false)
                }
            }, FinesListPresenterLogError::invoke)
            .manageDisposable()
    }

    // Called by FinesListPresenterApplyState with each new combination of items and offer.
    fun setItems(groups: FineOrderGroups) {
        // Only stores the groups; the rows change on the next reloadItems.
        this.groups = groups
    }

    fun setLoadingResult(loadingResult: FinesOrdersPagerUseCase.LoadingResult) {
        this.loadingResult = loadingResult
    }

    fun setDocumentsLoaded(isLoaded: Boolean) {
        isDocumentsLoaded = isLoaded
    }

    fun onContextOfferChanged(offer: ContextOffer) {
        contextOffer = offer
    }

    // Called by FinesListPresenterSyncCollector.
    fun getSyncState(): PreloadState = syncState

    fun onSyncStateChanged(state: PreloadState?) {
        // A null state is ignored and the previous syncState is kept; any other state is stored
        // and always shown.
        state ?: return
        syncState = state
        viewState.showFilter(state)
    }

    /** A document tab follows the sync only while its own fines are not loaded yet. */
    fun onSyncStateUpdated(state: PreloadState?) {
        state ?: return
        syncState = state
        // Example: with loadingResult.isLoaded true, Complete is stored but not shown, while Idle
        // is shown. Before the tab has loaded, every state is shown.
        if (!loadingResult.isLoaded || state !is PreloadState.Complete) {
            viewState.showFilter(state)
        }
    }

    fun onLoadingChanged(loading: Boolean) {
        isLoading = loading
        // Only the end of loading changes the view; true is just recorded.
        if (!loading) viewState.showContent()
    }

    /** The pager's retry asks the current tab to go back to the top of its list. */
    fun hideLoading() {
        viewState.hideRetry()
    }

    fun reloadItems() {
        val newItems = buildItems()
        val oldItems = items
        // Rows count as the same and as unchanged only when they are equal, so an edited row is
        // diffed as a removal plus an insertion, not as a change.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == newItems[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == newItems[newPosition]
        })
        // items is replaced before the view gets the list, so the next diff starts from this one.
        items = newItems
        viewState.updateList(newItems, diff)
        // The pay summary is built from the same groups as the rows.
        updatePayButtons()
    }

    /**
     * Builds up to three sections, each with a header only when it has rows. The first holds
     * unpaid fines, then expired orders. The second holds additional-accrual fines, then pending
     * orders. The third holds partially paid, paid and overdue fines, then paid and active orders.
     * Example: two unpaid fines and one paid fine give header, two rows, header, one row, five
     * items in all.
     */
    private fun buildItems(): List<Any> {
        val result = mutableListOf<Any>()
        val unpaid = groups.unpaidFines.map { NotPaidFineVO.create(context, it, nameOf(it)) } +
            groups.expiredOrders.map { NotPaidOrderVO.fromOrder(context, it, nameOf(it)) }
        if (unpaid.isNotEmpty()) {
            result.add(HeaderVO(stringProvider.getString(R.string.fine_info_title_not_paid)))
            result.addAll(unpaid)
        }
        val accruals = groups.additionalAccrualFines.map { AdditionalAccrualFineVO.create(context, it, nameOf(it)) } +
            groups.pendingOrders.map { AdditionalAccrualOrderVO.create(context, it, nameOf(it)) }
        if (accruals.isNotEmpty()) {
            result.add(HeaderVO(stringProvider.getString(R.string.fine_info_title_additional_accrual)))
            result.addAll(accruals)
        }
        val paid = groups.partiallyPaidFines.map { MovedToOrderFineVO.create(context, it, nameOf(it)) } +
            groups.paidFines.map { PaidFineVO.fromFine(context, it, nameOf(it)) } +
            groups.overdueFines.map { PaidFineVO.fromFine(context, it, nameOf(it)) } +
            groups.paidOrders.map { PaidOrderVO.fromOrder(context, it, nameOf(it)) } +
            groups.activeOrders.map { PaidOrderVO.fromOrder(context, it, nameOf(it)) }
        if (paid.isNotEmpty()) {
            result.add(HeaderVO(stringProvider.getString(R.string.fine_info_title_paid)))
            result.addAll(paid)
        }
        return result
    }

    /**
     * Uses the first non-null of stsId, dlId and innId, or 0L when all three are null, and lets
     * the tab turn it into a name.
     */
    private fun nameOf(fine: Fine): String =
        fineTabItem.getNumberName(fine.stsId ?: fine.dlId ?: fine.innId ?: 0L)

    private fun nameOf(order: Order): String =
        fineTabItem.getNumberName(order.stsId ?: order.dlId ?: order.innId ?: 0L)

    /**
     * The same fines and orders as the first two sections, the ones still to pay.
     */
    private fun unpaidFineIds(): List<Long> =
        (groups.unpaidFines + groups.additionalAccrualFines).map { it.fineId }

    private fun unpaidOrderIds(): List<String> =
        (groups.expiredOrders + groups.pendingOrders).map { it.id.toString() }

    private fun updatePayButtons() {
        // Example: unpaid fines payable at 500 and 300 plus one pending order of 200 give 1000,
        // and a count of 3 for the plural hint. With no debts, swipe is disabled and the title and
        // hint are left as they were.
        val amount = (groups.unpaidFines + groups.additionalAccrualFines).sumOf { it.payableAmount } +
            (groups.expiredOrders + groups.pendingOrders).sumOf { it.payableAmount }
        val hasDebts = unpaidFineIds().isNotEmpty() || unpaidOrderIds().isNotEmpty()
        viewState.setSwipeEnabled(hasDebts)
        if (hasDebts) {
            viewState.showSearchTitle(stringProvider.toAmount(amount, true))
            val count = unpaidFineIds().size + unpaidOrderIds().size
            viewState.showSearchHint(resources.getQuantityString(R.plurals.all_some_fines_s, count, count.toString()))
        }
    }

    /** A list item was tapped: the details screen of its fine or order opens. */
    fun clickItem(item: Any?, args: Any?) {
        // Fine rows are checked first and open as FINE, order rows open as ORDER, and any other
        // item, headers and null included, is ignored.
        val id = when (item) {
            is NotPaidFineVO -> item.id
            is AdditionalAccrualFineVO -> item.id
            is MovedToOrderFineVO -> item.id
            is PaidFineVO -> item.id
            else -> null
        }
        if (id != null) {
            navigator.fines().openOffence(id, OffenceType.FINE)
            return
        }
        val orderId = when (item) {
            is NotPaidOrderVO -> item.id
            is AdditionalAccrualOrderVO -> item.id
            is PaidOrderVO -> item.id
            else -> return
        }
        navigator.fines().openOffence(orderId, OffenceType.ORDER)
    }

    /** Pull to refresh, the retry panel and the notification-settings return all land here. */
    fun refreshCaches() {
        // Fines preload, widgets and banner are all asked to update, each with the flag true.
        fineSyncModel.refresh(true)
        widgetSyncModel.updateWidgets(true)
        finelistWidgetModel.updateBanner(true)
    }

    fun openLink(action: String, label: String?) {
        label?.let { analyticsManager.emitNamed(it) }
        if (action.startsWith("http://") || action.startsWith("https://")) viewState.showError(action) else viewState.showToast(action)
    }

    fun onRetryClick() {
        finelistWidgetModel.updateBanner(true)
    }

    fun onLoadMoreClick() {
        // Does exactly what refreshCaches does.
        refreshCaches()
    }

    /**
     * All three payment choices end in openPrepay with the chosen type.
     */
    fun onCardPaymentSelected(type: PaymentType, fromRoundButton: Boolean) = openPrepay(type)

    fun onQuareRexSelected(type: PaymentType, fromRoundButton: Boolean) = openPrepay(type)

    fun onSbpPaymentSelected(type: PaymentType, fromRoundButton: Boolean) = openPrepay(type)

    private fun openPrepay(type: PaymentType) {
        val fineIds = unpaidFineIds()
        val orderIds = unpaidOrderIds()
        // With nothing unpaid, no screen opens.
        if (fineIds.isEmpty() && orderIds.isEmpty()) return
        // The type's value doubles as the click event, and the tab id is passed as the group id.
        navigator.payment().openPrepayActivity(
            debtType = DebtType.FINE,
            fineIds = fineIds,
            orderIds = orderIds,
            taxIds = emptyList(),
            paymentType = type,
            openFromEvent = "finesList",
            clickEvent = type.value,
            result = null,
            groupId = fineTabItem.id,
        )
    }

    /** The round button shown with nothing to pay opens the pay-by-UIN screen. */
    fun openTaxDocs() {
        navigator.taxDocs().openTaxDocs()
    }

    // PromoBannersListener: this screen asks for no promo banners; links it gets are opened here.
    override fun bannerIds(): List<Int> = emptyList()

    override fun setBanners(banners: List<PromoBanner>) = Unit

    /**
     * Web links go to showError and deep links to showToast, and both handlers always return true.
     */
    override fun handleWebLink(link: String): Boolean {
        viewState.showError(link)
        return true
    }

    override fun handleDeepLink(link: String): Boolean {
        viewState.showToast(link)
        return true
    }
}
