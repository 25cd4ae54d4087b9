/*
 * Builds the profile screen's item list and sends it to a MenuNavView. On first attach the
 * presenter reads feature flags, loads recurring bank cards and then documents, and subscribes to
 * card delete/update streams and a widget stream. Each documents emission rebuilds contentItems
 * from scratch: transport, personal documents, organizations, then bank cards. Card deletes and
 * additions then patch that list in place. showItems is the single exit to the view: it puts promo
 * banners in front and can report which rows are document rows. bankCards and contentItems are
 * shared by all these paths and must stay in step, because card rows are found by transactionId
 * and the card section is assumed to sit at the end.
 */
package ru.syredex.android.profile.top

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import analytics.AnalyticsTracker
import app.common.CardBankIcons
import app.common.flatMapList
import common.handleNotificationOpen
import app.common.ignoreError
import app.common.normalizeVehicleNumber
import app.common.startsWithHttp
import common.trackNotificationSource
import app.core.FeatureFlags
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.getLifecycleJob
import documents.DocumentsRepository
import app.documents.DocumentData
import app.documents.DocumentItem
import app.documents.PlaceholderItem
import app.documents.NewDocumentItem
import app.documents.OrganizationItem
import app.documents.TextItem
import app.documents.TransportVO
import kotlinx.coroutines.launch
import ui.text.profileUri
import app.commission2.ListMatcher
import app.menu.DocumentType
import app.menu.LongValueHolder
import app.menu.MenuNavView
import app.menu.ProfileIdHolder
import payments.usecases.GetRecurringCardsUseCase
import app.fines3.PlateParser
import app.policy.status.PolicyStatusInteractor
import app.policy.status.TransportWithPolicyStatus
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import io.reactivex.subscribers.DisposableSubscriber
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import app.bonus.WidgetListRepository

/**
 * Ids coming from the two holder streams are used only when greater than zero; zero or negative
 * values are dropped by the observers.
 */
class ProfilePresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val widgetSyncModel: WidgetListRepository,
    private val context: Context,
    private val featureManager: FeatureFlags,
    private val subscribeToDocumentsUseCase: DocumentsRepository,
    private val getAndSavePolicyStatusesUseCase: PolicyStatusInteractor,
    private val analyticsManager: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val getRecurringCardsUseCase: GetRecurringCardsUseCase,
    private val deleteBankCardSubject: LongValueHolder,
    private val updateBankCardsSubject: ProfileIdHolder,
    private val notificationModel: NotificationModel,
    private val notificationHelper: PushNotifier,
) : BaseCoroutineWithRxPresenter<MenuNavView>(coroutineDispatcherProvider),
    PromoBannersListener,
    SupportPresenterOwner {

    /**
     * Must be assigned before onFirstViewAttach, which calls loadPromoData on it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    /**
     * Must be assigned before onSupportClicked runs, for the same lateinit reason.
     */
    override lateinit var supportPresenterConnector: SupportPresenterConnector

    /**
     * These six flags stay false until loadFeatureFlags runs in onFirstViewAttach. The item
     * builders read them, so items built before that point would ignore the features.
     */
    private var featureStsEnabled: Boolean = false
    private var organizationsHidden: Boolean = false
    private var transportTooltipEnabled: Boolean = false
    private var orgCountsEnabled: Boolean = false
    private var dlCheckEnabled: Boolean = false
    private var supportHintEnabled: Boolean = false
    /**
     * Replaced wholesale by setBankCardsList and edited in place by removeBankCard. Rows and cards
     * are matched by comparing transactionId, converted to Long, with the row's itemId.
     */
    private var bankCards = mutableListOf<PaymentRecurringInfoResponse.BankCard>()
    /**
     * Screen rows without promo banners. Cleared and refilled on every documents emission, and
     * patched by the card add/remove paths in between.
     */
    private val contentItems = mutableListOf<Any>()
    /**
     * Items of banner 10123 only; showItems puts them in front of contentItems.
     */
    private val promoBanners = mutableListOf<Any>()
    /**
     * Both placements are requested through bannerIds, but setBanners keeps only 10123.
     */
    private val promoPlacementIds = listOf(10123, 10507)
    /**
     * Read only in onFirstViewAttach, so a bundle set after the first attach has no effect.
     */
    private var savedBundle: Bundle? = null

    fun setSavedBundle(bundle: Bundle?) {
        savedBundle = bundle
    }

    /**
     * Passes the matching DocumentType to the view and emits an analytics label; it does not
     * reload documents itself.
     */
    fun onAddingResult(result: AddingResult) {
        viewState.updateItemCount(result.toDocumentType(), R.string.menuUpdateItemTextPresent)
        showAddedLabel(result)
    }

    /**
     * Flags are read first because everything after may depend on them. loadRecurringCards hands
     * off to loadDocuments on both success and error, so the first list appears only after the
     * card request finishes.
     */
    override fun onFirstViewAttach() {
        // Both notification helpers run only when a bundle was given through setSavedBundle.
        savedBundle?.let { handleNotificationOpen(it, notificationModel, notificationHelper) }
        savedBundle?.let { bundle -> trackNotificationSource(bundle, analyticsManager) }
        loadFeatureFlags()
        incrementOpenCount()
        trackOpen()
        loadRecurringCards()
        observeDeleteBankCards()
        observeUpdateBankCards()
        loadPolicyStatuses()
        // Keeps collecting while the lifecycle job lives and reloads policy statuses on each Empty
        // widget state.
        launchSyncCoroutine()
        showSupportHintIfNeeded()
        // Results come back through setBanners, which redraws the list.
        promoBannersProducer.loadPromoData()
    }

    fun refreshWidgetSync() {
        widgetSyncModel.updateWidgets()
    }

    /**
     * The tracked label is the prefix string followed by eventClick, e.g. prefix + "open".
     */
    fun onCardAction(action: String, eventClick: String) {
        trackEventString(buildEventLabel(eventClick))
        viewState.showMessage(action.profileUri())
    }

    /**
     * A blank action is only tracked. An action that passes startsWithHttp goes to showToast, and
     * any other action goes to showWarning.
     */
    fun handleActionEvent(action: String, eventClick: String) {
        trackEventString(buildEventLabel(eventClick))
        if (action.isNotBlank()) {
            if (action.startsWithHttp()) {
                viewState.showToast(action)
            } else {
                viewState.showWarning(action)
            }
        }
    }

    fun showActionEvent(action: String, eventClick: String) {
        viewState.showTitleAndText(action, eventClick)
    }

    override fun bannerIds(): List<Int> = promoPlacementIds

    /**
     * If banner 10123 is missing or its items are null, the previous banners stay and nothing is
     * redrawn.
     */
    override fun setBanners(bannersData: List<PromoBanner>) {
        val items = bannersData.find { it.id == 10123 }
            ?.items
        if (items != null) {
            promoBanners.clear()
            promoBanners.addAll(items)
            // Banners become visible only once contentItems is non-empty, because showItems drops
            // them for an empty list.
            showItems(true)
        }
    }

    /**
     * DocumentItem rows are the prompts for missing document types; DocumentData covers both
     * documents and bank cards. Anything else, including text headers, placeholders and banner
     * items, goes to the promo producer.
     */
    fun onItemClick(item: Any, params: Bundle) {
        when (item) {
            is DocumentItem -> {
                val data = item
                viewState.updateItemCount(data.type, R.string.menuClick)
                // For a DocumentItem whose type is outside the six handled by
                // showDocumentTypeMessage, this throws IllegalArgumentException.
                showDocumentTypeMessage(data.type)
            }
            is DocumentData -> {
                val data = item
                openItemDetails(data)
            }
            is TransportVO -> {
                val data = item
                viewState.updateItemDate(DocumentType.TRANSPORT, data.id)
            }
            is OrganizationItem -> {
                val data = item
                viewState.updateItemDate(DocumentType.ORGANIZATION, data.itemId)
            }
            else -> {
                promoBannersProducer.onWidgetClick(item, params)
            }
        }
    }

    fun onAnalyticsEvent(eventId: Int) {
        trackEvent(eventId)
        viewState.hideDialog()
    }

    fun onSupportClicked() {
        trackEvent(R.string.rfSupportBtnClick)
        supportPresenterConnector.onVkClicked()
    }

    /**
     * The tooltip is shown at most once per install. The preference is written before anything
     * else, so a second call sees it as already shown.
     */
    fun showTransportTooltip(hasDocuments: Boolean) {
        val tooltipShown = preferencesManager.getBoolean("pref_profile_add_transport_tooltip_shown")
        if (transportTooltipEnabled && hasDocuments && !tooltipShown) {
            preferencesManager.putBoolean("pref_profile_add_transport_tooltip_shown", true)
            trackEvent(R.string.popupNfAddTransport)
            viewState.openHome()
        }
    }

    /**
     * Each flag is read once per presenter. Flags 327 and 326 are instead queried live, when items
     * are built.
     */
    private fun loadFeatureFlags() {
        featureStsEnabled = featureManager.hasFeature(301)
        organizationsHidden = featureManager.hasFeature(212)
        transportTooltipEnabled = featureManager.hasFeature(352)
        orgCountsEnabled = featureManager.hasFeature(386)
        dlCheckEnabled = featureManager.hasFeature(290)
        supportHintEnabled = featureManager.hasFeature(12003)
    }

    /**
     * Persists an incremented counter, e.g. a stored 4 becomes 5.
     */
    private fun incrementOpenCount() {
        val openCount = preferencesManager.getLong("pref_profile_open_count")
        preferencesManager.putLong("pref_profile_open_count", openCount + 1L)
    }

    /**
     * Each positive id removes that card from bankCards and its row from the list. Errors go to
     * ignoreError and completion does nothing, so the subscription stops silently after either.
     */
    private fun observeDeleteBankCards() {
        subscribeFlowable(deleteBankCardSubject.getValueFlow(), object : DisposableSubscriber<Long>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e?.let { ignoreError(it) }
            }

            override fun onNext(t: Long) {
                if (t > 0) {
                    removeBankCard(t)
                }
            }
        })
    }

    /**
     * A positive id triggers a full card reload, and that card's row is then appended.
     */
    private fun observeUpdateBankCards() {
        subscribeFlowable(updateBankCardsSubject.getValueFlow(), object : DisposableSubscriber<Long>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e?.let { ignoreError(it) }
            }

            override fun onNext(t: Long) {
                if (t > 0) {
                    loadBankCardInfo(t)
                }
            }
        })
    }

    /**
     * loadDocuments runs in both branches so the screen is built even when the card request fails.
     * A null or empty result keeps whatever bankCards already held.
     */
    private fun loadRecurringCards() {
        interact(getRecurringCardsUseCase, GetRecurringCardsUseCase.Params(null, null)
        ) {
            onStart(false)
            onSuccess(false) {
                if (it != null && it.isNotEmpty()) {
                    setBankCardsList(it)
                }
                loadDocuments()
            }
            onError(false) {
                ignoreError(it)
                loadDocuments()
            }
        }
    }

    /**
     * Fire-and-forget: the completion result is not used and errors are swallowed by ignoreError.
     */
    private fun loadPolicyStatuses() {
        getAndSavePolicyStatusesUseCase.subscribeCompletableBuilder {
            setOnStart(false)
            setOnComplete(false)
            setOnError(false) { ignoreError(it) }
        }
    }

    /**
     * The launch is tied to the presenter lifecycle job, so collection ends when that job is
     * cancelled. States other than Empty are ignored.
     */
    private fun launchSyncCoroutine() {
        getLifecycleJob().launch {
            widgetSyncModel.observeWidgets().collect { state ->
                when (state) {
                    is WidgetListRepository.LoadState.Empty -> {
                        loadPolicyStatuses()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * On success the card is appended without rebuilding documents. On error nothing is added and
     * the list is not redrawn.
     */
    private fun loadBankCardInfo(id: Long) {
        interact(getRecurringCardsUseCase, GetRecurringCardsUseCase.Params(null, null)
        ) {
            onStart(false)
            onSuccess(false) {
                if (it != null && it.isNotEmpty()) {
                    setBankCardsList(it)
                }
                addBankCardItemById(id)
            }
            onError(false) { ignoreError(it) }
        }
    }

    /**
     * Each emission rebuilds contentItems completely. The order is: the plus header with
     * transport; the documents header with DL, INN, passport and SNILS rows; prompts for empty
     * document types; organizations unless hidden; and the card section last when there are cards.
     */
    private fun loadDocuments() {
        interact(subscribeToDocumentsUseCase) {
            onNext {
                // STS numbers used to mark licences that match a vehicle. Transports without an
                // STS or without an STS number add nothing.
                val transportNumbers = mutableListOf<String>()
                it.transportList.forEach { item ->
                    val number = item.transport.sts?.number
                    if (number != null) {
                        transportNumbers.add(number)
                    }
                }
                // Null licence numbers are kept here and only dropped by filterNotNull inside
                // createTransportItem.
                val dlNumbers = mutableListOf<String?>()
                it.dlList.forEach { item ->
                    dlNumbers.add(item.number)
                }
                // With orgCountsEnabled, only transports for which hasStsNumber() is false stay in
                // this section. Either way rows are ordered by id descending, e.g. ids 3, 9, 5
                // become 9, 5, 3.
                val transportList = if (orgCountsEnabled) {
                    it.transportList
                        .filter { !it.transport.hasStsNumber() }
                        .map { item -> createTransportItem(item, dlNumbers) }
                        .sortedByDescending { it.id }
                } else {
                    it.transportList
                        .map { item -> createTransportItem(item, dlNumbers) }
                        .sortedByDescending { it.id }
                }
                val dlList = it.dlList
                    .map { item -> createDlItem(item, transportNumbers) }
                // The subtitle is the series when non-empty, otherwise the number, e.g. series ""
                // and number "123" give "123". Passports and SNILS below use the same rule.
                val innList = it.innList
                    .map { inn ->
                        DocumentData(
                            inn.id,
                            DocumentType.INN,
                            inn.number,
                            inn.series.ifEmpty { null } ?: inn.number,
                            R.drawable.ic_document_inn
                        )
                    }
                val organizationList = mutableListOf<OrganizationItem>()
                it.organizationList.forEach { item ->
                    // Number of vehicles registered to the organization
                    val count = if (orgCountsEnabled) {
                        // Counts over the unfiltered transportList, so vehicles left out of the
                        // transport section above are still counted here.
                        it.transportList.count { stsItem -> stsItem.transport.sts?.organizationId == item.id }
                    } else {
                        null
                    }
                    organizationList.add(
                        OrganizationItem(
                            item.id,
                            item.name,
                            item.inn,
                            item.kpp,
                            count
                        )
                    )
                }
                val passportList = it.passports
                    .map { item ->
                        DocumentData(
                            item.id,
                            DocumentType.PASSPORT,
                            item.number,
                            item.series.ifEmpty { null } ?: item.number,
                            R.drawable.ic_document_passport
                        )
                    }
                val snilsList = it.snilses
                    .map { item ->
                        DocumentData(
                            item.id,
                            DocumentType.SNILS,
                            item.number,
                            item.series.ifEmpty { null } ?: item.number,
                            R.drawable.ic_document_snils
                        )
                    }
                // Uses the cards present at emission time; after the first load these come from
                // loadRecurringCards, which runs before documents.
                val bankCardsList = bankCards
                    .map { createBankCardItem(it) }
                // Clearing first makes each emission replace the list instead of appending to it.
                contentItems.clear()
                val syredexPlusList = listOf(TextItem(context.getString(R.string.rosfinesplus)))
                // With vehicles present, flag 327 adds a "new transport" tile after them before
                // flatMapList runs. With none, the tile is the only transport item.
                val transportItems = if (transportList.isNotEmpty()) {
                    val mutableTransport = transportList.toMutableList<Any>()
                    if (featureManager.hasFeature(327)) {
                        mutableTransport.add(NewDocumentItem(DocumentType.TRANSPORT))
                    }
                    mutableTransport.flatMapList(PlaceholderItem())
                } else {
                    listOf(NewDocumentItem(DocumentType.TRANSPORT))
                }
                val transportHeader = syredexPlusList + transportItems
                // The documents header is added even when the user has no documents.
                val docsHeader = listOf(TextItem(context.getString(R.string.profile_docs))) + dlList + innList + passportList + snilsList
                // Prompts for empty types come after all filled rows, in DL, INN, passport, SNILS
                // order. With licences but no INN, for example, the INN prompt follows the SNILS
                // rows.
                val dlSection = if (dlList.isEmpty()) {
                    listOf(DocumentItem(DocumentType.DL))
                } else {
                    emptyList()
                }
                val docsWithDl = docsHeader + dlSection
                val innSection = if (innList.isEmpty()) {
                    listOf(DocumentItem(DocumentType.INN))
                } else {
                    emptyList()
                }
                val docsWithInn = docsWithDl + innSection
                val passportSection = if (passportList.isEmpty()) {
                    listOf(DocumentItem(DocumentType.PASSPORT))
                } else {
                    emptyList()
                }
                val docsWithPassport = docsWithInn + passportSection
                val snilsSection = if (snilsList.isEmpty()) {
                    listOf(DocumentItem(DocumentType.SNILS))
                } else {
                    emptyList()
                }
                val docsWithSnils = docsWithPassport + snilsSection
                // When hidden, both the organizations header and its rows are left out.
                val organizationSection = if (organizationsHidden) {
                    emptyList()
                } else {
                    val fixedOrgHeader = listOf(TextItem(context.getString(R.string.profile_organizations)))
                    val orgItems = if (organizationList.isNotEmpty()) {
                        organizationList.flatMapList(PlaceholderItem())
                    } else {
                        listOf(NewDocumentItem(DocumentType.ORGANIZATION))
                    }
                    fixedOrgHeader + orgItems
                }
                val bankCardsSection = createHeaderList() + bankCardsList
                contentItems.addAll(transportHeader + docsWithSnils + organizationSection)
                // The card header and rows go in only when there is at least one card. Keeping
                // them last is what removeBankCard and addBankCardItemById rely on.
                if (bankCardsList.isNotEmpty()) {
                    contentItems.addAll(bankCardsSection)
                }
                // Passes true so the view also gets the indexes of the document rows.
                showItems(true)
            }
        }
    }

    /**
     * A bank card row with no matching card in bankCards does nothing. Every other type is passed
     * to the view with its id.
     */
    private fun openItemDetails(item: DocumentData) {
        if (item.type == DocumentType.BANK_CARD) {
            val bankCard = bankCards.firstOrNull { it.transactionId.toLong() == item.itemId }
            if (bankCard != null) {
                viewState.showCardDetails(item.type, bankCard)
            }
        } else {
            viewState.updateItemDate(item.type, item.itemId)
        }
    }

    /**
     * A size of 1 after reload means the section did not exist yet, so the header is added with
     * the card. Otherwise the matching card is appended at the end of contentItems, the card
     * section, and a missing card adds nothing. Indexes are not resent.
     */
    private fun addBankCardItemById(cardId: Long) {
        if (bankCards.size != 1) {
            val card = bankCards.firstOrNull { it.transactionId.toLong() == cardId }
            if (card != null) {
                contentItems.add(createBankCardItem(card))
            }
        } else {
            // The first card also needs the section header
            val bankCardsList = createHeaderList() + createBankCardItem(bankCards[0])
            contentItems.addAll(bankCardsList)
        }
        showItems(false)
    }

    private fun createHeaderList(): List<Any> {
        return listOf(TextItem(context.getString(R.string.commission2RecurringConnectedCardsDescription)))
    }

    /**
     * The row id is the transactionId as Long, which every later card lookup compares against. The
     * subtitle is left empty.
     */
    private fun createBankCardItem(card: PaymentRecurringInfoResponse.BankCard): DocumentData {
        return DocumentData(
            card.transactionId.toLong(),
            DocumentType.BANK_CARD,
            card.card,
            "",
            getCardType(card)
        )
    }

    /**
     * The banners are put in front only when there is content, so an empty screen shows no
     * banners. With showSection, indexes count positions in the merged list, banners included. For
     * example, [banner, header, TransportVO, header, DocumentData(DL), DocumentItem(INN)] gives 4
     * and 5.
     */
    private fun showItems(
        showSection: Boolean,
    ) {
        val mergedItems = if (contentItems.isEmpty()) {
            contentItems
        } else {
            promoBanners + contentItems
        }
        viewState.showItems(mergedItems)
        if (showSection) {
            val indexes = mergedItems
                .mapIndexed { index, item -> index to item }
                .filter {
                    val item = it.second
                    val type = (item as? DocumentItem)?.type
                    when {
                        type in setOf(
                            DocumentType.DL,
                            DocumentType.INN,
                            DocumentType.PASSPORT,
                            DocumentType.SNILS
                        ) -> true

                        // Any DocumentData counts here, so bank card rows are reported as well as
                        // documents.
                        item is DocumentData -> true
                        else -> false
                    }
                }
                .map { it.first }
            viewState.showList(indexes)
        }
    }

    private fun showAddedLabel(it: AddingResult) {
        val string = context.getString(it.getLabelRes())
        analyticsManager.emit(R.string.itemAddedLabel, mapOf("label" to string))
    }

    /**
     * Any other type, such as BANK_CARD, throws IllegalArgumentException.
     */
    private fun showDocumentTypeMessage(it: DocumentType) {
        val resId = when (it) {
            DocumentType.DL -> R.string.menuDl
            DocumentType.INN -> R.string.menuInn
            DocumentType.TRANSPORT -> R.string.menuTransport
            DocumentType.ORGANIZATION -> R.string.menuOrganizationInfo
            DocumentType.PASSPORT -> R.string.menuPassport
            DocumentType.SNILS -> R.string.menuSnils
            else -> throw IllegalArgumentException("Unsupported DocumentType")
        }
        val string = context.getString(resId)
        val map = mapOf("label" to string)
        analyticsManager.emit(R.string.documentTypeSelectedLabel, map)
    }

    /**
     * When the flag is on, this tracks the FAB open event and calls hideProgress on the view.
     */
    private fun showSupportHintIfNeeded() {
        if (supportHintEnabled) {
            trackEvent(R.string.rfFabOpen)
            viewState.hideProgress()
        }
    }

    /**
     * Callers ignore the removed item; an out-of-range index throws IndexOutOfBoundsException.
     */
    private fun removeItemAt(index: Int): Any {
        return contentItems.removeAt(index)
    }

    /**
     * bankCards and contentItems are updated independently. If no row matches, nothing is redrawn
     * even when bankCards changed.
     */
    private fun removeBankCard(id: Long) {
        val indexRecurring = bankCards.indexOfFirst { it.transactionId.toLong() == id }
        if (indexRecurring != -1) {
            bankCards.removeAt(indexRecurring)
        }
        // The first bank card DocumentData with this itemId is taken.
        val indexContent = contentItems.indexOfFirst {
            val data = it as? DocumentData
            data != null && data.type == DocumentType.BANK_CARD && data.itemId == id
        }
        if (indexContent != -1) {
            removeItemAt(indexContent)
            // When the last card goes, the element now at lastIndex is removed as the section
            // header. For example, [..., header, card] loses the card and then the header. This
            // holds only while the card section is last.
            if (bankCards.isEmpty()) {
                removeItemAt(contentItems.lastIndex)
            }
            showItems(false)
        }
    }

    /**
     * Copies into a new mutable list so later in-place removals do not touch the caller's list.
     */
    private fun setBankCardsList(list: List<PaymentRecurringInfoResponse.BankCard>) {
        this.bankCards = list.toMutableList()
    }

    /**
     * Flag 326 picks an icon by bank name; otherwise the icon is picked from the card value.
     */
    private fun getCardType(card: PaymentRecurringInfoResponse.BankCard): Int {
        return if (isPaymentFeatureEnabled()) {
            CardBankIcons.getBankIcon(card.bankName)
        } else {
            CardBankIcons.getCardIcon(card.card)
        }
    }

    private fun isPaymentFeatureEnabled(): Boolean {
        return featureManager.hasFeature(326)
    }

    /**
     * All four link handlers return false for any input.
     */
    override fun handleWebLink(url: String): Boolean = false

    override fun handleDeepLink(link: String): Boolean = false

    override fun handlePromoDialog(url: String): Boolean = false

    override fun handlePinCode(link: String): Boolean = false

    /**
     * Make and model are joined only when both are non-empty, e.g. "Lada" and "Vesta" give "Lada
     * Vesta"; a make alone gives "". A plate type of MOTO or TRAILER picks a matching icon, and
     * any other type, null included, gets the car icon.
     */
    private fun createTransportItem(
        transportItem: TransportWithPolicyStatus,
        dlNumbers: List<String?>,
    ): TransportVO {
        val transport = transportItem.transport
        val plate = transport.plate
        val stsInfo = transport.sts
        var info = ""
        if (!stsInfo?.mark.isNullOrEmpty()) {
            if (!stsInfo?.model.isNullOrEmpty()) {
                info = "${stsInfo?.mark} ${stsInfo?.model}"
            }
        }
        val vehicleType = PlateParser(plate).plateType
        val iconRes = when (vehicleType) {
            PlateParser.PlateType.MOTO -> R.drawable.ic_menu_moto
            PlateParser.PlateType.TRAILER -> R.drawable.ic_menu_trailer
            else -> R.drawable.ic_menu_car
        }
        // Custom name first, then make and model, then vehicle type or certificate number
        var title = info
        if (!transport.customName.isBlank()) {
            title = transport.customName
        } else if (title.isBlank()) {
            // A null plate type falls back to the normalized STS number, or to "" when there is no
            // STS.
            title = if (vehicleType != null) {
                val typeId = when (vehicleType) {
                    PlateParser.PlateType.AUTO -> R.string.rejectAddTransportTypeCar
                    PlateParser.PlateType.MOTO -> R.string.rejectAddTransportTypeMoto
                    PlateParser.PlateType.TRAILER -> R.string.rejectAddTransportTypeTrailer
                }
                context.getString(typeId)
            } else {
                stsInfo?.number?.normalizeVehicleNumber() ?: ""
            }
        }
        // With no plate, the text is built from the STS number; with neither a plate nor an STS it
        // is empty.
        val plateText = if (plate.isBlank()) {
            if (stsInfo != null) {
                context.getString(
                    R.string.rejectAddTransportNumberInsteadOfPlate,
                    stsInfo.number.normalizeVehicleNumber()
                )
            } else {
                ""
            }
        } else {
            plate
        }
        // The invalid-STS message wins when both apply. A plate without an STS gets the other
        // message; otherwise the status is null.
        val statusType = if (stsInfo?.is127Error == true && featureStsEnabled) {
            context.getString(R.string.rejectAddTransportStsInvalid)
        } else if (plate.isNotBlank() && stsInfo == null) {
            context.getString(R.string.rejectAddTransportPlateInsteadOfSts)
        } else {
            null
        }
        // True only when the flag is on and the STS number matches one of the non-null licence
        // numbers; a vehicle without an STS is never matched.
        val isMatched = if (stsInfo != null) {
            ListMatcher.hasMatch(dlNumbers.filterNotNull(), listOf(stsInfo.number)) && dlCheckEnabled
        } else {
            false
        }
        // The plate flag is plate.isNotEmpty(), so it is false even when plateText shows the
        // STS-based fallback.
        val info2 = TransportVO(
            transport.id,
            iconRes,
            title,
            plateText,
            plate.isNotEmpty(),
            statusType,
            isMatched,
            transportItem.policyStatus
        )
        return info2
    }

    private fun createDlItem(
        item: Dl,
        stsNumbers: List<String>,
    ): DocumentData {
        // The mirror of the transport check: this licence number against every collected STS
        // number, gated by the same flag.
        val isMatched = ListMatcher.hasMatch(listOf(item.number), stsNumbers) && dlCheckEnabled
        return DocumentData(
            item.id,
            DocumentType.DL,
            item.number.normalizeVehicleNumber(),
            item.formatName(),
            R.drawable.ic_document_dl,
            isMatched
        )
    }

    private fun buildEventLabel(action: String): String {
        return context.getString(R.string.card_action_label_prefix) + action
    }

    private fun trackEvent(eventId: Int) {
        analyticsManager.trackEvent(eventId)
    }

    private fun trackEventString(message: String) {
        analyticsManager.trackEvent(message)
    }

    private fun trackOpen() {
        analyticsManager.trackEvent(R.string.rfScreenOpen)
    }

    /**
     * Parceled by constant name: writeToParcel writes name and createFromParcel calls valueOf.
     * Renaming a constant breaks restoring saved values, and a null string fails on !!.
     */
    enum class AddingResult : Parcelable {
        TRANSPORT,
        ORGANIZATION,
        DL,
        INN,
        PASSPORT,
        SNILS;

        /**
         * A one-to-one mapping with an exhaustive when, so adding a constant forces a new branch
         * here and in getLabelRes.
         */
        fun toDocumentType(): DocumentType {
            val type = when (this) {
                ORGANIZATION -> DocumentType.ORGANIZATION
                DL -> DocumentType.DL
                PASSPORT -> DocumentType.PASSPORT
                INN -> DocumentType.INN
                SNILS -> DocumentType.SNILS
                TRANSPORT -> DocumentType.TRANSPORT
            }

            return type
        }

        fun getLabelRes(): Int {
            val res = when (this) {
                ORGANIZATION -> R.string.organizationAdd
                DL -> R.string.dlAdd
                PASSPORT -> R.string.passportAdd
                INN -> R.string.innAdd
                SNILS -> R.string.snilsAdd
                TRANSPORT -> R.string.transportAdd
            }

            return res
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        /**
         * Named CREATOR so Android's Parcelable machinery finds it as the static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<AddingResult> {
            override fun createFromParcel(parcel: Parcel): AddingResult {
                return valueOf(parcel.readString()!!)
            }

            /**
             * Returns an array of nulls of the requested size, as the Parcelable contract expects.
             */
            override fun newArray(size: Int): Array<AddingResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val excludedIds: Set<Long> = setOf(1L, 2L, 7L)
    }
}
