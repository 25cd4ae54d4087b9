/*
 * Builds and drives a tax list screen: each emission of the tax preload state re-reads taxes and
 * united taxes from the repository, then starts loaders for offers, widgets, visible documents and
 * a one-time document popup. TaxItemsBuilder turns a snapshot of taxes, united taxes and banner
 * slots into a flat list of view items in a fixed section order. Offers, promo widgets and search
 * results are merged into the shared items and filteredItems lists. Every change goes through
 * combineItems and then updateViewState, which pushes the list and recomputes the pay summary.
 * selectedDocument and allDocumentsMode must be set before onFirstViewAttach, and
 * promoBannersProducer before it too when all documents are shown.
 */
package ru.syredex.android.taxes.list

import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.squareup.moshi.Moshi
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import docpopup.GetUnshownDocPopupUseCase
import docpopup.MarkDocPopupAsShownUseCase
import documents.GetVisibleTaxDocumentUseCase
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.holder.LineDividerVO as DividerVO
import taxitems.SpacerVO as ListEndVO
import app.holder.SpaceVO
import app.core.FeatureFlags
import app.core.ContextOffersRepository
import app.core.SettingsRepository
import app.core.CyriDexPreferences
import app.core.WidgetsCacheRepository
import navigation.Navigator
import app.popup.data.DocPopupEntity
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import banner.BannerBlockVO as BannerGroup
import banner.BannerSlimItemVO as LinkBanner
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.common.entities.ContextOffer
import ru.syredex.android.common.entities.Document
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter
import ru.syredex.android.taxes.pager.TaxesPagerPresenter
import app.format.AmountFormatter
import app.profile4.TaxPreloadRepository
import app.payment.mvp.TaxRepository
import app.payment.mvp.PaymentView
import app.offers.holders.ContextOfferVO
import app.offers.holders.TaxesHeaderVO as HeaderVO
import app.holder.SharedHolder
import taxitems.NoTaxesVO
import taxitems.NoticeVO
import taxitems.SearchEmptyVO
import app.offers.holders.TaxesUnitedBottomPartVO as TaxUnitedActionsVO
import app.offers.holders.TaxesUnitedTopPartVO as TaxUnitedHeaderVO
import app.offers.holders.TaxesUnitedMiddlePartVO as TaxUnitedSumVO
import app.offers.holders.TaxesUnitedBillVO as TaxUnitedVO
import app.offers.holders.TaxVO
import xe.getDocumentType
import xe.hasUnpaidDebt
import xe.isNotPaid
import xe.isSameDocumentType
import taxutils.openUnitedTaxesInfo
import xe.getUnitedDebt
import taxutils.sendUnitedTaxesInfoEvent
import xe.getLastPayNumber
import app.common.ColorParser
import app.common.DateUtils
import utils.isNotificationSettingsUrl
import app.common.isWebUrl
import app.common.removeSpaces
import app.common.separatedBy
import app.common.toAnalyticsValue
import app.common.logMessage
import app.widget.ListQuery as WidgetGroupVO
import app.widget.Labeled
import app.widget.AdListItem as WidgetVO
import app.loaders.WidgetsLoader

/**
 * AmountFormatter is delegated to stringProvider, which supplies the string and amount formatting
 * used here. Every loader job is cancelled before it is relaunched, so each source has at most one
 * live collector.
 */
class TaxesListPresenter(
    private val model: TaxRepository,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val offersManager: ContextOffersRepository,
    private val taxSyncModel: TaxPreloadRepository,
    private val getUnshownDocPopupUseCase: GetUnshownDocPopupUseCase,
    private val markDocPopupAsShownUseCase: MarkDocPopupAsShownUseCase,
    private val getVisibleTaxDocumentUseCase: GetVisibleTaxDocumentUseCase,
    private val cyriDexManager: CyriDexPreferences,
    private val widgetsByScreenManager: WidgetsCacheRepository,
    internal val moshi: Moshi,
    private val navigator: Navigator,
    settingsManager: SettingsRepository,
    private val stringProvider: AmountFormatter,
    coDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutinePresenter<PaymentView>(coDispatcherProvider),
    AmountFormatter by stringProvider,
    PromoBannersListener {

    private companion object {

        /**
         * searchTaxes waits this long before filtering, and each new query cancels the pending
         * wait, so only a pause of 300 ms in typing runs the filter.
         */
        private const val DELAY_SEARCH_MS = 300L
    }

    /**
     * These are the five banner slot ids. TaxItemsBuilder looks them up in this same order through
     * firstBanners to fifthBanners, from 10117 to 10121.
     */
    override fun bannerIds(): List<Int> = listOf(10117, 10118, 10119, 10120, 10121)

    /**
     * Read once and cached. When both flags are on, 339 wins over 340, both in buildEmptyState and
     * in the document analytics.
     */
    private val feature339Enabled by lazy { featureManager.hasFeature(339) }

    private val feature340Enabled by lazy { featureManager.hasFeature(340) }

    /**
     * Computed from settings on first use only, and used as the header tooltip of not-paid
     * sections.
     */
    private val notPaidTooltip: String? by lazy { NotPaidTooltipProvider(settingsManager)() }

    /**
     * Optional title for the NotPaid section. When it is null, groupTitle falls back to a string
     * resource.
     */
    private val defaultGroupName: String? by lazy { DefaultGroupNameProvider(settingsManager)() }

    /**
     * Lazy, so the first read fixes the value: later changes to selectedDocument or
     * allDocumentsMode do not change the mode, banner loading or the notice.
     */
    private val isShowingAllDocuments by lazy {
        selectedDocument is TaxesPagerPresenter.AllDocuments || allDocumentsMode
    }

    /**
     * Full current list: banners, offers, united taxes and tax sections. It is replaced as a whole
     * by combineItems and hideBanners rather than changed in place.
     */
    @Volatile
    private var items: List<Any> = emptyList()

    /**
     * Widgets that passed the feedback filter in onPromoBannersLoaded. loadBanners keeps any item
     * found here when it rebuilds the tax sections.
     */
    @Volatile
    private var promoItems: List<Any> = emptyList()

    /**
     * Taxes of the selected document, or all taxes in all-documents mode. Only the document
     * analytics reads it.
     */
    @Volatile
    private var taxes: List<Tax> = emptyList()

    /**
     * Banner slots from setBanners. The same list object is handed to each TaxItemsBuilder and
     * read by rebuildItems, and setBanners clears and refills it rather than replacing it.
     */
    private val widgets: MutableList<PromoBanner> = ArrayList()

    /**
     * All stored taxes, whatever the document. They feed the grouped sections and the check for
     * whether offers may show.
     */
    @Volatile
    private var allTaxes: List<Tax> = emptyList()

    /**
     * United taxes of the selected document, or all of them. They are read by the builder, the
     * summary, the payment ids and the clicks on united rows.
     */
    @Volatile
    private var taxUnited: List<TaxUnited> = emptyList()

    /**
     * Unpaid TaxVO rows of the last list given to showTaxSummary. Their ids go to the payment
     * sheet.
     */
    @Volatile
    private var checkedTaxes: List<TaxVO> = emptyList()

    /**
     * The list as last filtered. It equals items when no query is applied, and isFiltered compares
     * the two sizes to tell whether a search is active.
     */
    @Volatile
    private var filteredItems: List<Any> = emptyList()

    /**
     * Last search query. loadBanners applies it again after every rebuild, so the search survives
     * data updates.
     */
    private var filterQuery: String = ""

    /**
     * Holds no replay and has one extra buffer slot that drops the oldest value, so emit in
     * onScreenResumed never suspends.
     */
    private val eventFlow = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // true: united taxes are shown as one total
    private var expanded = true

    /**
     * Banner labels last sent to analytics, so the same set of banners is not reported twice in a
     * row.
     */
    private var trackedTitles: List<String> = emptyList()

    /**
     * Besides holding the running build, a non-null value tells setBanners that a first build has
     * already started.
     */
    private var updateBannersJob: Job? = null
    private var updateSearchJob: Job? = null
    private var updateOffersJob: Job? = null
    private var updateDocumentJob: Job? = null
    private var updateWidgetsJob: Job? = null

    /**
     * Makes sendTaxAnalytics fire at most once for the life of the presenter.
     */
    private var isTroubleAnalyticsSent = false

    /**
     * Document whose taxes are shown. The AllDocuments value from TaxesPagerPresenter switches to
     * all-documents mode.
     */
    var selectedDocument: TaxDocument? = null

    var allDocumentsMode: Boolean = false

    /**
     * Accessed in onFirstViewAttach only when all documents are shown. In that case it must be
     * assigned first, or the lateinit access throws.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer

    /**
     * Promo data is requested only in all-documents mode, which matches the early return in
     * onPromoBannersLoaded.
     */
    override fun onFirstViewAttach() {
        loadTaxes()
        if (isShowingAllDocuments) {
            promoBannersProducer.loadPromoData()
        }
    }

    /**
     * The collect call suspends for as long as the state flow lives. Each emission re-reads the
     * taxes and restarts every loader, so data and banners follow each preload update.
     */
    private fun loadTaxes(): Job = presenterScope.launch {
        if (items.isEmpty()) {
            // Six placeholder rows are shown only before the first real list, so reloads do not
            // flash placeholders over existing content.
            val loadingItems = List(6) { SharedHolder.INSTANCE }
            updateViewState(loadingItems)
        }
        taxSyncModel.observeState(TaxPreloadRepository.RefreshMode.NO_REFRESH)
            .collect {
                // The taxes of the selected document are shown; all stored taxes feed the groups.
                val document = selectedDocument?.takeUnless { isShowingAllDocuments }
                allTaxes = model.getTaxes()
                taxes = document?.let { model.findTaxes(it) } ?: allTaxes
                taxUnited = document?.let { model.findUnitedTaxes(it) } ?: model.getUnitedTaxes()
                // These loaders each launch their own coroutine and cancel the previous one, so
                // repeated emissions do not stack collectors.
                loadBanners(false)
                loadOffers()
                loadWidgets()
                loadVisibleDocuments()
                // Reports empty or not empty from the selected document's taxes, not from
                // allTaxes.
                sendDocumentAnalytics(taxes.isEmpty())
                // It runs inside the collector, so the next preload emission is handled only after
                // the popup query returns.
                loadPopup()
            }
    }

    /**
     * Asks for unshown popups for the tax list screen, with the document type and number, both
     * null when no document is selected. Only the first popup is shown, after it is converted from
     * JSON with moshi on ioContext.
     */
    internal suspend fun loadPopup() {
        logMessage(Log.DEBUG, "loadPopup")
        val params = GetUnshownDocPopupUseCase.Params(
            Screen.TAX_LIST,
            selectedDocument?.getDocumentType()?.value,
            selectedDocument?.number
        )

        val popupData = getUnshownDocPopupUseCase.execute(params).firstOrNull()
        if (popupData != null) {
            // Marking is launched as its own coroutine, so it does not delay showing the popup.
            markPopupShown(popupData)
            val docPopup: DocPopup = withContext(ioContext) {
                popupData.toPopup(moshi) as DocPopup
            }
            viewState.showPopup(docPopup)
        }
    }

    private fun markPopupShown(popupData: DocPopupEntity) {
        presenterScope.launch {
            markDocPopupAsShownUseCase.execute(popupData)
        }
    }

    /**
     * Counts only NOT_PAID. For example, with statuses NOT_PAID, PAID_PARTIALLY and NOT_PAID the
     * count is 2.
     */
    private fun countUnpaid(taxes: List<Tax>): Int =
        taxes.filter { tax -> tax.status == Tax.Status.NOT_PAID }.size

    /**
     * freezeScroll is inverted into the second argument of updateList. The summary is always
     * recomputed from the same list, so a search result also changes the pay button.
     */
    private fun updateViewState(
        items: List<Any>,
        freezeScroll: Boolean = false,
    ) {
        viewState.updateList(items, !freezeScroll)
        showTaxSummary(items)
    }

    /**
     * Drops any earlier offer and NoTaxesVO row, so the list keeps at most one such row, placed at
     * the top.
     */
    private fun mergeOffersIntoItems(offers: List<ContextOffer>) {
        val itemsCopy = items.filter { item ->
            item !is NoTaxesVO &&
                item !is ContextOfferVO
        }

        // The row is the matching offer, or else NoTaxesVO when there are no united taxes, or else
        // no row at all.
        val offer = buildOfferItem(offers)?.let { listOf(it) }.orEmpty()

        combineItems(offer, itemsCopy)
    }

    /**
     * Case-insensitive substring match on title, INN name, formatted amount and date. The amount
     * is also tried with its spaces removed, so a query typed without the grouping spaces still
     * matches.
     */
    private fun matchesQuery(tax: TaxVO, query: String): Boolean {
        val candidates = listOf(
            tax.title,
            tax.innName,
            toAmount(tax.amount, true),
            toAmount(tax.amount, true).removeSpaces(),
            tax.date,
        )

        return candidates.any {
            it.contains(
                other = query,
                ignoreCase = true,
            )
        }
    }

    /**
     * Offers or banners go first, then the rest. filteredItems is reset to items, so isFiltered
     * reads false until the next search.
     */
    private fun combineItems(
        offers: List<Any>,
        itemsWithOutOffers: List<Any>,
    ) {
        items = mutableListOf<Any>().apply {
            addAll(offers)
            addAll(itemsWithOutOffers)
        }
        filteredItems = items
    }

    /**
     * A list that differs from items, such as a search result, leaves out united debts. Example:
     * unpaid rows of 100 and 250 plus one united debt of 400 give 3 items and 750 on the full
     * list, but 2 items and 350 on a filtered list.
     */
    private fun showTaxSummary(
        items: List<Any>,
    ) {
        checkedTaxes = items
            .filterIsInstance<TaxVO>()
            .filter { item -> item.isUnpaid }

        val areItemsChanged = items != this.items

        val payableUnitedCount = taxUnited.count { it.hasUnpaidDebt() }

        val checkedItemsCount =
            checkedTaxes.size + if (areItemsChanged) 0 else payableUnitedCount

        // An exception while summing replaces that part with -1L, which is then added like any
        // other value.
        var totalSum = try {
            checkedTaxes.sumOf { it.amount }
        } catch (e: Exception) {
            -1L
        }

        if (!areItemsChanged) {
            val unitedSum = try {
                taxUnited.sumOf { it.getUnitedDebt() }
            } catch (e: Exception) {
                -1L
            }
            totalSum += unitedSum
        }

        // One title resource is used for the full list when the count is not 1. The other is used
        // for a filtered list or a single item.
        val title = getString(
            if (!areItemsChanged && checkedItemsCount != 1) 2131953213 else 2131953215
        )

        // The pay button gets the total formatted with toAmount. The tax analytics are sent only
        // once and only when a document is selected.
        if (shouldShowSummary(items, checkedItemsCount == 0)) {
            viewState.initPayButton(title, "", toAmount(totalSum, true))

            if (selectedDocument != null && !isTroubleAnalyticsSent) {
                sendTaxAnalytics(totalSum)
                isTroubleAnalyticsSent = true
            }
        } else {
            // The pay-by-order button is set when NoTaxesVO is present or nothing is checked.
            viewState.setupPayByOrderButton()
        }
    }

    /**
     * Offers are merged only when no tax is NOT_PAID-like and no united tax has debt. Otherwise
     * this emission changes nothing, and loadBanners drops any old offer on its next rebuild.
     */
    private fun updateTaxesState(offers: List<ContextOffer>) {
        if (allTaxes.any { it.isNotPaid() }) {
            return
        }
        if (taxUnited.any { it.hasUnpaidDebt() }) {
            return
        }
        mergeOffersIntoItems(offers)
        updateViewState(items, true)
    }

    private fun showMessage(messageRes: Int) {
        viewState.showPaymentUnavailable(messageRes)
    }

    /**
     * Widgets are kept only in all-documents mode. Feedback banners are dropped once the feedback
     * flag is set, both as single banners and inside groups, and groups left empty are removed.
     * Group items are reassigned on the group objects themselves.
     */
    private fun onPromoBannersLoaded(bannerItems: List<Any>) {
        if (selectedDocument !is TaxesPagerPresenter.AllDocuments && !allDocumentsMode) {
            return
        }

        val banners = bannerItems
            .filterIsInstance<ActionWidget>()
            .map { it.toItem() }

        val visibleBanners = ArrayList<Any>()
        for (banner in banners) {
            if (banner is LinkBanner) {
                if (isFeedbackBanner(banner) && cyriDexManager.isCyriDexSent()) {
                    continue
                }
            } else if (banner is BannerGroup) {
                banner.items = banner.items.filterNot { item ->
                    isFeedbackBanner(item) && cyriDexManager.isCyriDexSent()
                }
                if (banner.items.isEmpty()) {
                    continue
                }
            }
            visibleBanners.add(banner)
        }

        // The new widgets replace the old ones and are placed at the top of the list. Analytics
        // are reported only when the set of labels changed.
        promoItems = visibleBanners
        rebuildItems()
        sendBannerAnalytics(promoItems)
    }

    private fun loadOffers() {
        updateOffersJob?.cancel()

        updateOffersJob = presenterScope.launch {
            // Each offers emission re-runs the unpaid check, so offers show up or are skipped as
            // the data changes.
            offersManager.getTaxesOffers().collect { offers ->
                updateTaxesState(offers)
            }
        }
    }

    private fun loadWidgets() {
        updateWidgetsJob?.cancel()

        updateWidgetsJob = presenterScope.launch {
            // Observes the cached widgets for the tax list screen. Each emission goes through the
            // same filter and rebuild.
            widgetsByScreenManager
                .observeWidgets(WidgetsLoader.LoadParams(WidgetsLoader.Screen.TAX_LIST))
                .collect { bannerItems ->
                    onPromoBannersLoaded(bannerItems)
                }
        }
    }

    private fun loadVisibleDocuments() {
        updateDocumentJob?.cancel()

        updateDocumentJob = presenterScope.launch {
            // The emitted value is not used. Any change in visible documents just triggers a
            // rebuild.
            getVisibleTaxDocumentUseCase.execute().collect {
                loadBanners(false)
            }
        }
    }

    private fun sendPaymentTypeAnalytics(type: PaymentType) {
        analyticsManager.emit(2131952372, mapOf("value" to type.toAnalyticsValue()))
    }

    /**
     * Sent on an offer click, always with both the id and the link.
     */
    private fun sendOfferEvent(offerId: Long, offerLink: String) {
        analyticsManager.emit(
            2131952622,
            mapOf(
                getString(2131952303) to offerId,
                getString(2131952150) to offerLink,
            )
        )
    }

    private fun sendOfferAnalytics(
        offerId: Long,
        offerLink: String?,
    ) {
        // The link key is added only when the link is non-null.
        val eventParams = mutableMapOf<String, Any>().apply {
            put(getString(2131952303), offerId)
            if (offerLink != null) {
                put(getString(2131952150), offerLink)
            }
        }

        analyticsManager.emit(2131952621, eventParams)
    }

    private fun sendTaxAnalytics(
        taxSum: Long,
    ) {
        // The sum is sent as a string. The flag under the third key is always true.
        val eventParams = mutableMapOf<String, Any>(
            "category" to AnalyticsTracker.Category.TAXES.value,
            getString(2131952299) to getString(2131952623),
            getString(2131952031) to taxSum.toString(),
            getString(2131952309) to true,
        )

        analyticsManager.emit(2131952408, eventParams)
    }

    /**
     * Reports the list state of the current document. Separately unpaid taxes are counted and
     * summed without the payable united ones: 3 unpaid and 1 payable united give 2, and an unpaid
     * sum of 900 minus a united amount of 400 gives 500. The united sum here uses amount, not
     * getUnitedDebt.
     */
    private fun sendDocumentAnalytics(isEmpty: Boolean) {
        fun sendPaymentEvent(documentNameRes: Int) {
            val listState = if (isEmpty) {
                AnalyticsTracker.Type.EMPTY
            } else {
                AnalyticsTracker.Type.NOT_EMPTY
            }

            val hasOverdue = taxes.any { it.isPenalties }
            val unpaidTaxes = taxes.filter { it.isNotPaid() }
            val payableUnited = taxUnited.filter { it.hasUnpaidDebt() }
            val payableUnitedCount = payableUnited.size

            val payableUnitedSum = try {
                payableUnited.sumOf { it.amount }
            } catch (e: Exception) {
                -1L
            }

            val chatParams = mutableMapOf<String, Any>(
                "type" to listState.value,
                getString(2131952630) to hasOverdue,
                getString(2131952626) to getString(documentNameRes),
                getString(2131952632) to (unpaidTaxes.size - payableUnitedCount),
                getString(2131952634) to payableUnitedCount,
                getString(2131952631) to (
                    try {
                        unpaidTaxes.sumOf { it.amount }
                    } catch (e: Exception) {
                        -1L
                    } - payableUnitedSum
                    ),
                getString(2131952633) to payableUnitedSum,
                getString(2131952625) to (selectedDocument?.number ?: ""),
            ).apply {
                // The abtest key is added only when partial payment is on, and the key with the
                // feature number only when 339 or 340 is on.
                if (isPartialPaymentAvailable()) {
                    put("abtest", getString(2131952611))
                }

                val feature = when {
                    feature339Enabled -> 339
                    feature340Enabled -> 340
                    else -> null
                }

                if (feature != null) {
                    put(getString(2131952624), feature)
                }
            }

            analyticsManager.emit(2131952623, chatParams)
        }

        // With a non-blank document number, the document name depends on whether the repository
        // holds exactly one document. That needs a suspend call, so the event is sent later from a
        // coroutine. Otherwise it is sent at once.
        val document = selectedDocument?.number

        if (!document.isNullOrBlank()) {
            presenterScope.launch {
                val documentNameRes = if (model.countDocuments() == 1) 2131952629 else 2131952628
                sendPaymentEvent(documentNameRes)
            }
        } else {
            sendPaymentEvent(2131952627)
        }
    }

    /**
     * Flips between one total and one row per united tax, then rebuilds. true reaches
     * updateViewState as freezeScroll, so updateList receives false.
     */
    private fun toggleExpanded() {
        expanded = !expanded

        loadBanners(
            hasNewRequestSubscription = true
        )
    }

    /**
     * Group widgets are flattened into their items, and only Labeled items with a non-null label
     * are counted. Nothing is sent for an empty list or the same list as last time.
     */
    private fun sendBannerAnalytics(promoItems: List<Any>) {
        val names = promoItems
            .flatMap { item -> if (item is WidgetGroupVO) item.items else listOf(item) }
            .filterIsInstance<Labeled>()
            .mapNotNull { it.label }

        if (names.isNotEmpty() && names != trackedTitles) {
            analyticsManager.emit(
                2131952662,
                mapOf(getString(2131952663) to names)
            )

            trackedTitles = names
        }
    }

    private fun buildOfferItem(offers: List<ContextOffer>): Any? =
        findOffer(offers) ?: if (taxUnited.isEmpty()) NoTaxesVO() else null

    /**
     * Prefers an offer tied to the selected document's type and number, and falls back to one that
     * covers any document. An empty offer gives no row and no analytics. Colors that fail to parse
     * become null. The offer analytics are sent each time a row is built.
     */
    private fun findOffer(offers: List<ContextOffer>): ContextOfferVO? {
        val offer = offers.firstOrNull { offer ->
            offer.documents.any { document ->
                selectedDocument.isSameDocumentType(document.type) &&
                    document.number == selectedDocument?.number
            }
        } ?: findAnyDocumentOffer(offers)

        var offerItem: ContextOfferVO? = null
        if (offer != null) {
            if (offer.isEmpty()) return null

            val titleColor = ColorParser.parseColorOrNull(offer.title?.color)
            val subtitleColor = ColorParser.parseColorOrNull(offer.subtitle?.color)
            val buttonColor = ColorParser.parseColorOrNull(offer.button?.color)
            val buttonTextColor = ColorParser.parseColorOrNull(offer.button?.caption?.color)

            offerItem = ContextOfferVO(
                id = offer.id,
                title = offer.title?.text,
                titleColor = titleColor,
                subtitle = offer.subtitle?.text,
                messageColor = subtitleColor,
                image = offer.image,
                backgroundImage = offer.backgroundImage,
                buttonCaption = offer.button?.caption?.text,
                buttonColor = buttonColor,
                buttonCaptionColor = buttonTextColor,
                link = offer.button?.link,
            )
            sendOfferAnalytics(offerItem.id, offerItem.link)
        }
        return offerItem
    }

    /**
     * Regenerates the banner block at the top, a leading space and then widgets separated by
     * widget spaces, then rebuilds the list under it. WidgetVO rows no longer in any slot and old
     * widget spaces are removed. Builder spaces have isWidget false, so they survive this step.
     */
    private fun rebuildItems() {
        val bannerItems = ArrayList<Any>()
        if (promoItems.isNotEmpty()) {
            bannerItems.add(SpaceVO(2131166527, isWidget = true))
            bannerItems.addAll(promoItems.separatedBy(SpaceVO(isWidget = true)))
        }

        val activeWidgets = ArrayList<Any>()
        for (bannerData in widgets) {
            activeWidgets.addAll(bannerData.items)
        }

        val restItems = items
            .filterNot { item -> item is WidgetVO && !activeWidgets.contains(item) }
            .filterNot { item -> item is SpaceVO && item.isWidget }

        combineItems(bannerItems, restItems)
        updateViewState(items, true)
    }

    /**
     * Returns a notice only in all-documents mode with at least one NOT_PAID tax. Flag 339 gives
     * one fixed notice. Flag 340 picks one resource for a count of 1 and another for any other
     * count, such as 3. Otherwise it returns null.
     */
    private fun buildEmptyState(taxesCount: Int): Any? {
        val showsAllDocuments = isShowingAllDocuments
        var notice: NoticeVO? = null
        if (showsAllDocuments && taxesCount != 0) {
            if (feature339Enabled) {
                notice = NoticeVO(2131953969)
            } else if (feature340Enabled) {
                notice = NoticeVO(if (taxesCount == 1) 2131953967 else 2131953966)
            }
        }
        return notice
    }

    private fun searchTaxes(query: String) {
        // Cancelling the earlier job also cancels its delay, which debounces the search.
        updateSearchJob?.cancel()

        updateSearchJob = presenterScope.launch {
            delay(DELAY_SEARCH_MS)
            // Filtering runs on ioContext. The result is pushed as-is, so the summary treats it as
            // a changed list.
            val found = withContext(ioContext) {
                filterItems(query)
            }
            updateViewState(found)
        }
    }

    /**
     * A blank query restores the full list. Otherwise only matching TaxVO rows are kept; headers,
     * banners, offers and united rows are dropped. Each match goes through cleared(), and dividers
     * and a list end are added between and after them. Example: 2 matches give 4 items. No match
     * gives only SearchEmptyVO.
     */
    internal fun filterItems(query: String): List<Any> {
        return if (query.isBlank()) {
            filteredItems = items
            items
        } else {
            val matched = items
                .filter { item ->
                    item is TaxVO &&
                        matchesQuery(
                            tax = item,
                            query = query
                        )
                }
                .map { filteredTax ->
                    (filteredTax as TaxVO).cleared()
                }

            filteredItems = if (matched.isEmpty()) {
                listOf(SearchEmptyVO)
            } else {
                matched.separatedBy(DividerVO(2131166566)) + ListEndVO
            }
            filteredItems
        }
    }

    /**
     * Fallback used by findOffer when no offer names the selected document.
     */
    private fun findAnyDocumentOffer(offers: List<ContextOffer>): ContextOffer? =
        offers.firstOrNull { offer ->
            offer.documents.any { it.type == Document.Type.ANY }
        }

    private fun getCheckedTaxIds(): List<Long> =
        checkedTaxes.map { it.id }

    /**
     * The outer coroutine cancels the previous build and stores the new async as updateBannersJob.
     * The builder takes a snapshot of the current taxes, the expanded state and the slots. The
     * notice goes into the united section, or before the custom groups when there are no united
     * taxes. With neither, buildCustomGroups returns nothing and the notice is not shown.
     */
    internal fun loadBanners(
        hasNewRequestSubscription: Boolean,
    ): Job = presenterScope.launch {
        updateBannersJob?.cancel()
        updateBannersJob = async {
            val builder = TaxItemsBuilder(
                stringProvider,
                featureManager,
                ::isPartialPaymentAvailable,
                taxUnited,
                expanded,
                notPaidTooltip,
                defaultGroupName,
                widgets,
                allTaxes,
            )

            // Section order is fixed: slot 1 banners, united taxes, custom groups, slot 2,
            // partially paid, slot 3, not paid, slot 4, in progress, slot 5, paid and closed.
            // Not-paid taxes with a group name are in their custom group, not the not-paid section.
            val emptyState = buildEmptyState(countUnpaid(allTaxes))
            val unitedItems = builder.buildUnitedTaxes(emptyState)
            val newItems = builder.firstBanners() +
                unitedItems +
                builder.buildCustomGroups(emptyState.takeIf { unitedItems.isEmpty() }) +
                builder.secondBanners() +
                builder.buildGroup(TaxGroup.PaidPartialy) +
                builder.thirdBanners() +
                builder.buildGroup(TaxGroup.NotPaid) +
                builder.fourthBanners() +
                builder.buildGroup(TaxGroup.InProgress) +
                builder.fifthBanners() +
                builder.buildGroup(TaxGroup.PaidAndClosed)

            // Same condition as updateTaxesState. Old offer and NoTaxesVO rows survive only while
            // it holds, and widget spaces and promo items are always kept. Every other old row is
            // replaced by newItems.
            val offersStillApply = allTaxes.none { it.isNotPaid() } && taxUnited.none { it.hasUnpaidDebt() }
            val mergedItems = items.filter { item ->
                (offersStillApply && (item is ContextOfferVO || item is NoTaxesVO && taxUnited.isEmpty())) ||
                    (item is SpaceVO && item.isWidget) ||
                    promoItems.contains(item)
            }
            combineItems(mergedItems, newItems)
            // Applies the active query again, so a data update does not clear the search.
            updateViewState(
                if (filterQuery.isBlank()) items else filterItems(filterQuery),
                hasNewRequestSubscription
            )
        }
    }

    /**
     * Returns nothing while a search is active, so paying from a filtered list sends only the
     * checked tax rows. Only united taxes with positive debt are included.
     */
    private fun getPayableTaxUnitedIds(): List<Long> {
        if (isFiltered()) return emptyList()

        return taxUnited
            .filter { united -> united.getUnitedDebt() > 0L }
            .map { it.id }
    }

    private fun showPaymentSheet(type: PaymentType) {
        sendPaymentTypeAnalytics(type)

        // Ids come from the last summary's unpaid rows plus payable united taxes. The third
        // argument is the same string used as the document event name.
        viewState.openPayment(
            getCheckedTaxIds() + getPayableTaxUnitedIds(),
            type,
            getString(2131952623)
        )
    }

    /**
     * True when the last path segment of the URL is the feedback form segment.
     */
    private fun isFeedbackFormLink(url: String): Boolean =
        Uri.parse(url).lastPathSegment == "tax_banner_to_feedback_form"

    /**
     * Only LinkBanner items can count as feedback banners.
     */
    private fun isFeedbackBanner(item: Any): Boolean =
        item is LinkBanner && isFeedbackFormLink(item.action)

    // a search query is applied
    private fun isFiltered(): Boolean =
        filteredItems.size != items.size

    /**
     * Read on every call, unlike the cached 339 and 340 flags. The builder takes this function as
     * a reference, so every row creation checks it again.
     */
    internal fun isPartialPaymentAvailable(): Boolean =
        featureManager.hasFeature(166)

    /**
     * NoTaxesVO always hides the summary. Otherwise the summary is shown when at least one item is
     * checked.
     */
    private fun shouldShowSummary(
        items: List<Any>,
        isNothingChecked: Boolean,
    ): Boolean {
        if (items.any { it is NoTaxesVO }) return false
        return !isNothingChecked
    }

    /**
     * Always false.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        return false
    }

    /**
     * First removes feedback banners inside groups on the group objects, then drops single
     * feedback banners and groups left empty. filteredItems is reset, so an active search is
     * replaced by the full list.
     */
    fun hideBanners() {
        for (item in items) {
            if (item is BannerGroup) {
                item.items = item.items.filterNot { isFeedbackBanner(it) }
            }
        }

        items = items
            .filterNot { isFeedbackBanner(it) }
            .filterNot { item ->
                item is BannerGroup && item.items.isEmpty()
            }
        filteredItems = items

        updateViewState(items, false)
    }

    fun onSearchQueryChanged(query: String) {
        // Stored before searching, so a rebuild during the debounce already uses the new query.
        filterQuery = query
        searchTaxes(query)
    }

    fun onRefreshClicked() {
        viewState.scrollToTop()
    }

    /**
     * The slot list is replaced inside the presenter scope.
     */
    override fun setBanners(bannersData: List<PromoBanner>) {
        logMessage(Log.DEBUG, "onNewBanners: $bannersData")

        presenterScope.launch {
            widgets.clear()
            widgets.addAll(bannersData)

            // The new widgets trigger a rebuild once a build has started. Before that, they are
            // used by the first loadBanners call.
            if (updateBannersJob != null) {
                loadBanners(
                    hasNewRequestSubscription = false
                )
            }
        }
    }

    /**
     * Emits into eventFlow; with its drop-oldest buffer this never waits for a collector.
     */
    fun onScreenResumed() {
        presenterScope.launch {
            eventFlow.emit(true)
        }
    }

    /**
     * Opens the payment sheet when contacts are ready, or else shows a message resource that
     * differs from the one in onPaymentCompleted.
     */
    fun onPaymentChecked(
        type: PaymentType,
        isContactsReady: Boolean,
    ) {
        if (isContactsReady) {
            showPaymentSheet(type)
        } else {
            showMessage(2131953254)
        }
    }

    fun onPaymentCompleted(
        type: PaymentType,
        isContactsReady: Boolean,
    ) {
        if (isContactsReady) {
            showPaymentSheet(type)
        } else {
            showMessage(2131953255)
        }
    }

    /**
     * Picks the action by item type. Click details such as links and button choices are read from
     * the args Bundle.
     */
    fun onItemClick(item: Any, args: Bundle) {
        when (item) {
            is WidgetVO -> {
                val action = args.getString("widget_action")

                // A blank or missing action is ignored. Web URLs open as URLs, the feedback link
                // opens the form, and anything else is treated as a deeplink.
                if (!action.isNullOrBlank()) {
                    when {
                        isWebUrl(action) -> viewState.openUrl(action)

                        Uri.parse(action).lastPathSegment == "tax_banner_to_feedback_form" ->
                            viewState.showFeedbackForm()

                        else -> viewState.openDeeplink(action)
                    }
                }
            }

            is HeaderVO -> Unit

            is TaxVO -> {
                navigator.taxScreen().openTaxDetailsScreen(TaxDetailsArgs(taxId = item.id))
            }

            is ContextOfferVO -> {
                // getLong gives 0 when the key is missing.
                val offerId = args.getLong("offer_id")
                // Bundle.getString returns the default when the key is absent or null, so the
                // non-null assertion holds.
                val offerLink = args.getString("offer_link", "")!!

                when {
                    isWebUrl(offerLink) -> viewState.openUrl(offerLink)

                    offerLink.isNotificationSettingsUrl() -> viewState.openNotificationSettings()

                    else -> viewState.openDeeplink(offerLink)
                }

                sendOfferEvent(offerId, offerLink)
            }

            is SearchEmptyVO -> {
                // From API 33 the typed getParcelable is used, and before that the untyped call
                // with a safe cast. An unknown or missing action becomes null and does nothing.
                val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(
                        "search_empty_action",
                        TaxesListAdapter.SearchEmptyAction::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("search_empty_action") as? TaxesListAdapter.SearchEmptyAction
                }

                when (action) {
                    TaxesListAdapter.SearchEmptyAction.ADD_INN -> viewState.openAddInn()
                    TaxesListAdapter.SearchEmptyAction.SEARCH_INN -> viewState.openSearchInnByPassport()
                    TaxesListAdapter.SearchEmptyAction.PAY_BY_ORDER -> viewState.openPaymentByOrder()
                    else -> Unit
                }
            }

            is TaxUnitedVO -> {
                navigator.taxScreen().openTaxDetailsScreen(TaxDetailsArgs(taxId = item.id))
            }

            is TaxUnitedActionsVO -> {
                val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(
                        "click_tax_united_action",
                        TaxesListAdapter.ClickTaxUnitedAction::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("click_tax_united_action") as? TaxesListAdapter.ClickTaxUnitedAction
                }

                when (action) {
                    TaxesListAdapter.ClickTaxUnitedAction.FIRST_BUTTON -> {
                        // A single linked tax opens its details. Without one, the button toggles
                        // between the total and the per-tax rows.
                        if (item.singleTaskId != null) {
                            navigator.taxScreen().openTaxDetailsScreen(TaxDetailsArgs(taxId = item.singleTaskId))
                        } else {
                            toggleExpanded()
                        }
                    }

                    TaxesListAdapter.ClickTaxUnitedAction.SECOND_BUTTON -> {
                        openUnitedTaxesInfo(navigator)
                        // The event carries the same string used as the document event name.
                        sendUnitedTaxesInfoEvent(analyticsManager, this, getString(2131952623))
                    }

                    else -> Unit
                }
            }

            is TaxUnitedSumVO,
            is TaxUnitedHeaderVO,
            -> {
                // Any count other than one, including zero, toggles the view. Exactly one united
                // tax opens its details, so the firstOrNull fallback is never reached.
                if (taxUnited.size != 1) {
                    toggleExpanded()
                } else {
                    val singlePartial = taxUnited.firstOrNull() ?: return
                    navigator.taxScreen().openTaxDetailsScreen(TaxDetailsArgs(taxId = singlePartial.id))
                }
            }

            else -> Unit
        }
    }

    fun onPaymentTypeClick() {
        viewState.openPaymentByOrder()
    }

    /**
     * Always false.
     */
    override fun handleWebLink(link: String): Boolean {
        return false
    }

    /**
     * Always false.
     */
    override fun handleDeepLink(link: String): Boolean {
        return false
    }

    /**
     * Keys for groupBy. Data types give equal keys for equal values, so NOT_PAID taxes with the
     * same group name share one CustomGroup section.
     */
    sealed class TaxGroup {

        data class CustomGroup(val name: String) : TaxGroup()

        data object InProgress : TaxGroup()

        data object NotPaid : TaxGroup()

        data object PaidAndClosed : TaxGroup()

        data object PaidPartialy : TaxGroup()
    }

    /**
     * Takes a snapshot and groups the taxes once, at construction. Each public build method
     * returns one list fragment, and the presenter joins them in its fixed order.
     */
    class TaxItemsBuilder(
        private val stringProvider: AmountFormatter,
        private val featureManager: FeatureFlags,
        private val isPartialPaymentAvailable: () -> Boolean,
        private val taxesUnited: List<TaxUnited>,
        private val isCombined: Boolean,
        private val notPaidTooltip: String?,
        private val notPaidTitle: String?,
        private val bannersData: List<PromoBanner>,
        taxes: List<Tax>,
    ) : AmountFormatter by stringProvider {

        /**
         * groupBy keeps the order in which each group first appears in the tax list.
         */
        private val groups: Map<TaxGroup, List<Tax>> = taxes.groupBy { tax -> groupOf(tax) }

        /**
         * Keeps that first-appearance order, so custom sections follow the tax order.
         */
        val customGroups: Map<TaxGroup, List<Tax>> = groups.filterKeys { it is TaxGroup.CustomGroup }

        // Marks a child tax placed right under its parent and drops the divider between them
        private fun linkChildTaxes(items: List<Any>): List<Any> {
            // Only runs when flag 213 is on. A child is linked to the first root tax with the same
            // status, or to one where both are unpaid, and only when the child sits exactly two
            // positions after it. Example: parent at 0, divider at 1, child at 2 gives link 0 to 2
            // and removes index 1.
            if (!featureManager.hasFeature(213)) {
                return items
            }
            val linkedPairs = LinkedHashMap<Int, Int>()
            val dividersToRemove = ArrayList<Int>()
            items.forEachIndexed { index, item ->
                if (item is TaxVO && item.parentId != null) {
                    val parentIndex = items.indexOfFirst { other ->
                        other is TaxVO &&
                            other.id == item.parentId &&
                            other.parentId == null &&
                            (other.status == item.status || other.isUnpaid && item.isUnpaid)
                    }.takeIf { it != -1 }

                    if (parentIndex != null && index - parentIndex == 2) {
                        linkedPairs[parentIndex] = index
                        val dividerIndex = parentIndex + 1
                        if (items.getOrNull(dividerIndex) as? DividerVO != null) {
                            dividersToRemove.add(dividerIndex)
                        }
                    }
                }
            }

            // The rows are copied with the link flags set, then dividers are removed from the
            // highest index down, so earlier indices stay valid.
            val result = items.toMutableList()
            for ((parentIndex, childIndex) in linkedPairs) {
                result[parentIndex] = (result[parentIndex] as TaxVO).copy(isShowBottomLink = true)
                result[childIndex] = (result[childIndex] as TaxVO).copy(isShowTopLink = true)
            }
            for (index in dividersToRemove.reversed()) {
                result.removeAt(index)
            }
            return result
        }

        /**
         * Takes the first slot with this id. A non-empty slot gets a leading space with isWidget
         * false, so rebuildItems does not strip it. A missing or empty slot gives nothing.
         */
        private fun bannersFor(bannerId: Int): List<Any> =
            bannersData.firstOrNull { it.id == bannerId }
                ?.items
                ?.let { banners ->
                    if (banners.isNotEmpty()) {
                        listOf(SpaceVO(2131166527, isWidget = false)) + banners
                    } else {
                        banners
                    }
                }
                ?: emptyList()

        /**
         * InProgress and PaidAndClosed share one title. A custom group is titled by its name.
         */
        private fun groupTitle(group: TaxGroup): String = when (group) {
            TaxGroup.PaidPartialy -> getString(2131953974)
            TaxGroup.NotPaid -> notPaidTitle ?: getString(2131953973)
            TaxGroup.InProgress, TaxGroup.PaidAndClosed -> getString(2131953972)
            is TaxGroup.CustomGroup -> group.name
        }

        /**
         * The year comes from the parsed date string returned by getLastPayNumber for PAID, read
         * in the device's default time zone.
         */
        private fun groupByYear(taxes: List<Tax>): Map<Int, List<Tax>> =
            taxes.groupBy { tax ->
                val calendar = Calendar.getInstance()
                val paidDate = tax.getLastPayNumber(Tax.Status.PAID)
                calendar.timeInMillis = DateUtils.parseIsoToMillis(paidDate)
                calendar.get(Calendar.YEAR)
            }

        /**
         * True only for more than twice the usual amount. With a usual amount of 1000, 2000 gives
         * false and 2001 gives true. A null or zero usual amount gives false.
         */
        private fun isMuchMoreThanUsual(amount: Long, usualAmount: Long?): Boolean =
            usualAmount != null && usualAmount != 0L && amount > usualAmount * 2

        /**
         * A NOT_PAID tax with a non-blank group name goes to a custom group. Other statuses map
         * straight to fixed groups.
         */
        private fun groupOf(tax: Tax): TaxGroup = when (tax.status) {
            Tax.Status.PAID_PARTIALLY -> TaxGroup.PaidPartialy

            Tax.Status.NOT_PAID -> {
                val groupName = tax.group
                if (!groupName.isNullOrBlank()) TaxGroup.CustomGroup(groupName) else TaxGroup.NotPaid
            }

            Tax.Status.IN_PROGRESS -> TaxGroup.InProgress

            Tax.Status.PAID,
            Tax.Status.CLOSED,
            -> TaxGroup.PaidAndClosed
        }

        /**
         * Groups paid taxes by year, newest first. Each year gets a header, its rows, a space and
         * a list end. Null or no taxes give nothing.
         */
        private fun buildPaidItems(taxes: List<Tax>?): List<Any> =
            taxes?.let { groupByYear(it) }
                ?.takeIf { it.isNotEmpty() }
                ?.toSortedMap(compareByDescending<Int> { it })
                ?.map { (year, yearTaxes) ->
                    listOf(HeaderVO(stringProvider.formatSingle(2131953975, year), tooltipText = null)) +
                        toTaxItems(yearTaxes) +
                        SpaceVO(color = 2131099696) +
                        ListEndVO
                }
                ?.flatten()
                ?: emptyList()

        /**
         * A null or empty group gives nothing. The tooltip is shown only when requested and
         * available. extraItem takes the place of the spacer under the header.
         */
        private fun buildSection(
            taxes: List<Tax>?,
            title: String,
            showTooltip: Boolean,
            extraItem: Any?,
        ): List<Any> {
            val sectionTaxes = taxes?.takeIf { it.isNotEmpty() } ?: return emptyList()

            val tooltip = if (notPaidTooltip != null && showTooltip) notPaidTooltip else null
            val header = listOf(
                HeaderVO(title, tooltipText = tooltip),
                extraItem ?: SpaceVO(color = 2131099696)
            )
            val taxItems = sectionTaxes.map { tax -> TaxVO.create(tax, isPartialPaymentAvailable()) }

            return header +
                linkChildTaxes(taxItems.separatedBy(DividerVO(2131166566))) +
                SpaceVO(color = 2131099696) +
                ListEndVO
        }

        private fun toTaxItems(taxes: List<Tax>): List<Any> {
            val taxItems = taxes.map { tax -> TaxVO.create(tax, isPartialPaymentAvailable()) }
            return linkChildTaxes(taxItems.separatedBy(DividerVO(2131166566)))
        }

        /**
         * PaidAndClosed is split by year. Every other group becomes one section, and only NotPaid
         * asks for the tooltip.
         */
        fun buildGroup(group: TaxGroup, extraItem: Any? = null): List<Any> {
            val groupTaxes = groups[group]
            val title = groupTitle(group)
            val isNotPaid = group == TaxGroup.NotPaid
            return if (group == TaxGroup.PaidAndClosed) {
                buildPaidItems(groupTaxes)
            } else {
                buildSection(groupTaxes, title, isNotPaid, extraItem)
            }
        }

        /**
         * groupOf makes custom groups only for NOT_PAID taxes, so the all-NOT_PAID check holds for
         * each of them and each shows the tooltip when one exists.
         */
        fun buildCustomGroups(extraItem: Any?): List<Any> {
            if (customGroups.isEmpty()) {
                return emptyList()
            }
            val sections = mutableListOf<Any>()
            if (extraItem != null) {
                sections.add(extraItem)
            }
            for ((group, groupTaxes) in customGroups) {
                val title = groupTitle(group)
                val isNotPaid = groupTaxes.all { it.status == Tax.Status.NOT_PAID }
                sections.addAll(buildSection(groupTaxes, title, isNotPaid, null))
            }
            return sections.toList()
        }

        /**
         * Builds a section header, the optional notice and a top row, then either the single
         * united tax or several. Title, color and icon depend on how many united taxes have
         * positive debt.
         */
        fun buildUnitedTaxes(extraItem: Any?): List<Any> {
            if (taxesUnited.isEmpty()) {
                return emptyList()
            }
            val isSingle = taxesUnited.size == 1
            val payableCount = taxesUnited.count { it.getUnitedDebt() > 0L }

            val items = mutableListOf<Any>()
            // Zero payable taxes give one title and color, one gives another title, and two or
            // more give a third.
            val (titleRes, colorRes) = if (payableCount != 0) {
                (if (payableCount != 1) 2131953948 else 2131953947) to 2131099692
            } else {
                2131953949 to 2131099689
            }

            items.add(HeaderVO(getString(if (isSingle) 2131953961 else 2131953962)))
            if (extraItem != null) {
                items.add(extraItem)
            }
            items.add(
                TaxUnitedHeaderVO(
                    getString(titleRes),
                    getString(if (isSingle) 2131953959 else 2131953960),
                    colorRes,
                    if (payableCount == 0) 2131231251 else 2131231250
                )
            )

            if (isSingle) {
                val united = taxesUnited[0]
                // The debt is negated before formatting, so it is shown with the opposite sign.
                val sum = toAmount(-united.getUnitedDebt(), true)
                var hint: String? = null
                // When the debt is more than twice the upcoming amount, the hint shows the
                // upcoming amount. The check already ensures that amount is non-null.
                if (isMuchMoreThanUsual(united.getUnitedDebt(), united.amountUpcoming)) {
                    val usualAmount = united.amountUpcoming
                    if (usualAmount != null) {
                        hint = toAmount(usualAmount, true)
                    }
                    hint = formatSingle(2131953990, hint)
                }
                items.add(TaxUnitedSumVO(sum, hint))
                items.add(
                    TaxUnitedActionsVO(
                        united.id,
                        getString(2131953955),
                        getString(2131953963),
                        null,
                        2131231117
                    )
                )
            } else {
                // When combined, one total row is shown. Its hint uses the first united tax whose
                // upcoming amount is less than half the total: debts 300 and 500 give 800, and an
                // upcoming 350 triggers the hint since 800 > 700.
                val actions = if (isCombined) {
                    var totalAmount = 0L
                    for (united in taxesUnited) {
                        totalAmount += united.getUnitedDebt()
                    }
                    val sum = toAmount(-totalAmount, true)
                    val overpaid = taxesUnited.firstOrNull { united ->
                        isMuchMoreThanUsual(totalAmount, united.amountUpcoming)
                    }
                    var hint: String? = null
                    if (overpaid != null) {
                        hint = formatSingle(2131953990, overpaid.amountUpcoming?.let { toAmount(it, true) } ?: "")
                    }
                    items.add(TaxUnitedSumVO(sum, hint))

                    TaxUnitedActionsVO(
                        textButton1 = getString(2131953954),
                        textButton2 = getString(2131953963),
                        button1IconRes = 2131231054,
                        button2IconRes = 2131231117,
                    )
                } else {
                    // Otherwise each united tax gets its own row, with a hint from its own debt
                    // and upcoming amount.
                    for (united in taxesUnited) {
                        val hint = if (isMuchMoreThanUsual(united.getUnitedDebt(), united.amountUpcoming)) {
                            formatSingle(2131953990, united.amountUpcoming?.let { toAmount(it, true) } ?: "")
                        } else {
                            null
                        }
                        items.add(
                            TaxUnitedVO(
                                united.id,
                                united.description,
                                toAmount(-united.getUnitedDebt(), true),
                                hint
                            )
                        )
                    }

                    TaxUnitedActionsVO(
                        textButton1 = getString(2131953956),
                        textButton2 = getString(2131953963),
                        button1IconRes = 2131231056,
                        button2IconRes = 2131231117,
                    )
                }
                // The action row always comes last, after the total or the per-tax rows.
                items.add(actions)
            }
            return items.toList()
        }

        /**
         * Slot 10121, placed last, before the paid and closed years.
         */
        fun fifthBanners(): List<Any> = bannersFor(10121)

        fun thirdBanners(): List<Any> = bannersFor(10119)

        fun fourthBanners(): List<Any> = bannersFor(10120)

        /**
         * Slot 10117, placed at the very top of the tax sections.
         */
        fun firstBanners(): List<Any> = bannersFor(10117)

        fun secondBanners(): List<Any> = bannersFor(10118)
    }
}
