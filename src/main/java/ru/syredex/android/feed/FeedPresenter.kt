/*
 * Presents the main feed screen. It merges a stored widget list with feature-gated promo data into
 * one ordered list, fetches each loader placeholder by its URL, and routes taps, popups, bonuses,
 * notifications and review prompts to the view. Loaded widgets enter through plateNumbersSubject
 * and promo data through bannersSubject, and combineLatest joins the two in buildFeedItems to
 * rebuild the shared widgets list. Every later edit to widgets goes through publishWidgets, and
 * the debounced widgetsSubject pipeline passes copies of the list to the view. onFirstViewAttach
 * wires the observers and starts the first loads, and checkReviewRequest reads the launch flags
 * that handleArguments sets.
 */
package ru.syredex.android.feed

import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.common.AppRater
import app.common.ErrorMessages
import app.common.UiUtils
import banner.BannerBlockVO
import banner.BannerGalmelorItemVO
import com.squareup.moshi.Moshi
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.core.FeatureFlags
import app.feed.BatchFetcher
import app.feed.FlagHolder
import app.feed.GalmelorMainView
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import app.fines.FineOrderGroups
import app.fines.tabs.FineTabsLoader
import app.profile4.FinePreloader
import app.infoblock.InfoHorizontalItemLoaderVO
import info.InfoItemLoaderVO
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.brararen.LinkResolver
import popup.storage.PopupEntity
import app.custompopup.OrderFlagUpdater
import app.custompopup.ScreenPopupLoader
import either.Either
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.managers.review.AbstractReviewManager
import ru.syredex.android.common.managers.review.PlayReviewManager
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.utils.Screen
import app.widget.PageLink
import app.widget.ListQuery
import app.widget.PageState
import widget.galmelor.GalmelorPolicyItemVO
import ru.syredex.android.feed.widget.EmptyWidget
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.profile.top.ProfilePresenter
import app.holder.SpaceVO
import app.format.AmountFormatter
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import support3.UserNotificationsViewModel
import profile.repository.TransportInfoProvider
import app.bonus.BonusesBalanceStore
import app.bonus.WidgetListRepository
import app.loaders.MarkAsReadUseCase
import app.loaders.PolicyInvalidator
import app.loaders.WidgetByUrlUseCase
import app.loaders.WidgetListPopupsSync

/**
 * Keeps widgets as the single list that the other methods search and edit. Loaders in it are
 * PageState items, either at top level or inside a ListQuery group. They are replaced, stopped or
 * removed by URL once their fetch ends.
 */
class FeedPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val context: Context,
    private val widgetSyncModel: WidgetListRepository,
    private val fineSyncModel: FinePreloader,
    private val finesModel: FineTabsLoader,
    private val database: Database,
    internal val moshi: Moshi,
    private val getWidgetByUrlUseCase: WidgetByUrlUseCase,
    private val disableCarNotificationsUseCase: MarkAsReadUseCase,
    private val getUnshownPopupsUseCase: ScreenPopupLoader,
    private val markScreenPopupAsShownUseCase: OrderFlagUpdater,
    private val analyticsManager: AnalyticsTracker,
    private val updateGalmelorWidgetSubject: FlagHolder,
    internal val featureManager: FeatureFlags,
    private val checkWidgetsTimestampAndGetPopupsUseCase: WidgetListPopupsSync,
    private val reviewHelper: PlayReviewManager,
    private val invalidatePolicyUseCase: PolicyInvalidator,
    private val subscribeToTransportAndDlTables: TransportInfoProvider,
    private val getUserNotificationsCountUseCase: UserNotificationsViewModel,
    private val getFeedPromoDataUseCase: FeedViewObjectsLoader,
    private val saveShowPromoBannersUseCase: BatchFetcher,
    private val bonusesSyncModel: BonusesBalanceStore,
    private val stringProvider: AmountFormatter,
    private val getGalmelorNotificationSettingsUrlUseCase: LinkResolver,
) : BaseCoroutineWithRxPresenter<GalmelorMainView>(coroutineDispatcherProvider), SupportPresenterOwner {

    /**
     * Set by a "plate_click" action and read by loadGalmelorPlates and the policy-number dialog to
     * pick the current plate. Because getOrNull is used, an out-of-range value gives an empty
     * plate text rather than a failure.
     */
    private var selectedPlateIndex = 0
    /**
     * These flags are set in handleArguments. While any of them is true, checkReviewRequest
     * requests no review.
     */
    private var fromSplash = false
    private var fromOtherScreen = false
    private var fromRegistration = false
    /**
     * Holds the latest state from observeBonuses. It stays null when feature 12005 is off, and
     * onBonusesClick then does nothing.
     */
    private var bonusesResult: BonusesBalanceStore.BalanceState? = null

    override lateinit var supportPresenterConnector: SupportPresenterConnector
    /**
     * The feed as currently built. observeWidgets rebuilds it wholesale, and the URL-based helpers
     * then edit it in place. onWidgetAction, markPositionsShown and plate_click use positions in
     * this list as indices.
     */
    internal val widgets = mutableListOf<Any>()
    /**
     * Entries are only ever added and never removed, so each position is reported once for the
     * presenter's life.
     */
    private var shownPositions = mutableSetOf<Int>()
    /**
     * Carries each published widgets list to observeDebouncedWidgets. It is created without a
     * default, so nothing reaches the view before the first publish.
     */
    private val widgetsSubject: io.reactivex.subjects.BehaviorSubject<List<Any>> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Starts out disposed, so the first dispose in loadFinesInfoItem does nothing. Each later call
     * replaces the previous fines subscription instead of adding another.
     */
    private var syncDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    /**
     * Shown in the policy-info and disable-notifications dialogs. The plate text is refreshed from
     * the first policy item whenever those actions run.
     */
    private var currentPlateText = ""
    private var currentPlateInfo = ""
    /**
     * Holds the number+region string of every plate of the first policy item. loadGalmelorPlates
     * rebuilds it, and the disable-notifications flow receives it.
     */
    private val plateNumbers = mutableListOf<String>()
    /**
     * Holds the widget list loaded by loadWidgetList. Its empty default lets combineLatest emit
     * before any list has been read.
     */
    private val plateNumbersSubject: io.reactivex.subjects.BehaviorSubject<List<Any>> = io.reactivex.subjects.BehaviorSubject.createDefault(emptyList())
    /**
     * Holds the promo data from loadFeedSections. The empty default lets the feed build without
     * promos when no promo feature is on, or before loading finishes.
     */
    private val bannersSubject: io.reactivex.subjects.BehaviorSubject<List<FeedViewObjectsLoader.PromoData>> = io.reactivex.subjects.BehaviorSubject.createDefault(emptyList())

    fun onAddingResult(result: ProfilePresenter.AddingResult) {
        viewState.showDocumentAdded(result.toDocumentType())
        trackAddedDocument(result.getLabelRes())
    }

    /**
     * Acts only on a settled state. Complete logs the limit and opens the bonuses URL, and Error
     * asks the store to load the balance again. Loading, Init and null do nothing.
     */
    fun onBonusesClick() {
        val result = bonusesResult
        if (result is BonusesBalanceStore.BalanceState.Complete) {
            analyticsManager.emit(
                2131952126,
                mapOf(stringProvider.getString(2131952905) to result.result.limit)
            )
            viewState.openUrl(result.result.url)
        } else if (result is BonusesBalanceStore.BalanceState.Error) {
            bonusesSyncModel.loadBalance()
        }
    }

    fun onRetryClick() {
        viewState.reload()
    }

    fun onProfileMenuClick() {
        viewState.openProfileMenuScreen()
    }

    /**
     * The notifications centre, on the page the deep link syredex://app/notifications opens
     * (DeepLinkRouter).
     */
    fun onUserNotificationsClick() {
        viewState.openUserNotificationsScreen("https://communications.app.example")
    }

    /**
     * Logs first, then suspends in the presenter scope for the support URL before opening it. If
     * the scope is cancelled during the fetch, nothing opens.
     */
    fun onPolicyAdded() {
        presenterScope.launch {
            analyticsManager.emit(2131952182)
            val url = supportPresenterConnector.fetchSupportUrl()
            viewState.openFullscreenWebView(url)
        }
    }

    /**
     * The repository's later Success state reaches loadWidgetList through observeWidgetSync.
     */
    fun refreshWidgetSync() {
        widgetSyncModel.updateWidgets()
    }

    /**
     * Clears the notifications badge, then fetches the count again. Unlike the first attach, this
     * fetch sends no analytics event.
     */
    fun onReloadRequested() {
        scrollToTop()
        checkUserNotifications(false)
    }

    /**
     * Takes the plate string returned by the incorrect-policy screen, maps it back to that plate's
     * policy number and invalidates it. A missing key, a null value or an unknown plate does
     * nothing.
     */
    fun onRestoreResult(restoredData: Bundle) {
        if (restoredData.containsKey("choose_vehicle_plate_incorrect_policy_info_result")) {
            restoredData.getString("choose_vehicle_plate_incorrect_policy_info_result")
                ?.also { plateToRetry ->
                    findPlateNumber(plateToRetry)?.also { plateNumber ->
                        retrySync(plateNumber)
                    }
                }
        }
    }

    /**
     * Both this and setSyncingState forward to setSyncing, which passes the flag to the widget
     * repository.
     */
    fun onSyncStarted() {
        setSyncing(true)
    }

    fun setSyncingState(value: Boolean) {
        setSyncing(value)
    }

    /**
     * The three keys are independent, and any combination may be present. lastIndexOf gives -1
     * when the item is not in widgets, which trackWidgetEvent tolerates. An action that
     * UiUtils.startsWithHttp accepts is logged and opened as a URL. One that UiUtils.isActionUrl
     * accepts is handled on this screen by handleWidgetUri. Anything else is opened as a deep
     * link.
     */
    fun onWidgetAction(item: Any, args: Bundle) {
        val widgetAction = args.getString("widget_action", "")
        val widgetEvent = args.getString("widget_event", "")
        val indexOf = widgets.lastIndexOf(item)
        if (!widgetEvent.isBlank()) {
            trackWidgetEvent(widgetEvent, indexOf)
        }
        if (!widgetAction.isBlank()) {
            if (UiUtils.startsWithHttp(widgetAction)) {
                trackErrorRetry(indexOf)
                viewState.openUrl(widgetAction)
            } else {
                if (UiUtils.isActionUrl(widgetAction)) {
                    handleWidgetUri(widgetAction, indexOf)
                } else {
                    viewState.openDeeplink(widgetAction)
                }
            }
        }
        val errorRetry = args.getString("widget_error_retry_url", "")
        if (!errorRetry.isBlank()) {
            // The fines entry is retried through the preloader directly. Any other URL is fetched
            // again through loadWidgetByUrl.
            if (errorRetry == "finesInfoItem") {
                fineSyncModel.refresh(false)
            } else {
                loadWidgetByUrl(errorRetry)
            }
        }
    }

    /**
     * Only the presence of the notification tracking key matters, not its value.
     */
    fun handleArguments(bundle: Bundle) {
        fromSplash = bundle.getBoolean("extra_from_splash")
        fromRegistration = bundle.getBoolean("is_from_registration")
        fromOtherScreen = bundle.containsKey("EXTRA_NOTIFICATION_TRACKING_ID")
    }

    /**
     * A position of -1 is skipped. The add call both records the position and reports whether it
     * was new, so an event is sent only the first time.
     */
    fun markPositionsShown(visiblePositions: List<Int>) {
        visiblePositions.forEach { pos ->
            if (pos != -1 && shownPositions.add(pos)) {
                widgetSyncModel.sendWidgetEvent(widgets[pos], 2131952196)
            }
        }
    }

    /**
     * A launch from splash, registration or a notification suppresses the prompt. In that case
     * fromSplash and fromOtherScreen are cleared, but fromRegistration is not. After a splash
     * launch the next call may therefore request a review, while after registration calls keep
     * being skipped until handleArguments runs again.
     */
    fun checkReviewRequest() {
        if (reviewHelper.isInAppReviewSupported() && !AppRater.isRated() && !fromSplash && !fromRegistration && !fromOtherScreen) {
            presenterScope.launch {
                // The review manager always answers with a success; an empty result shows nothing.
                when (val result = reviewHelper.requestReview(AbstractReviewManager.ReviewTarget.WIDGETS).success) {
                    is Result.ReviewSuccess -> viewState.openReviewDialog(result)
                    else -> Unit
                }
            }
        } else {
            fromSplash = false
            fromOtherScreen = false
        }
    }

    /**
     * observeWidgets and observeDebouncedWidgets are attached before the widget, popup,
     * notification and promo loads begin. The feed subjects are BehaviorSubjects, so their latest
     * value is replayed to the subscribers set up here.
     */
    override fun onFirstViewAttach() {
        setReviewAvailable()
        showTitle()
        observeWidgets()
        observeBanners()
        observeWidgetSync()
        observeDebouncedWidgets()
        observeSyncState()
        checkWidgetsTimestamp()
        observeTransportTables()
        checkUserNotifications(true)
        loadFeedSections()
        observeBonuses()
        showFeedHint()
    }

    /**
     * Shows the bonuses entry only when feature 12005 is on, the same flag that observeBonuses
     * checks.
     */
    private fun setReviewAvailable() {
        viewState.setBonusesVisible(featureManager.hasFeature(12005))
    }

    private fun showTitle() {
        viewState.initToolbarView(featureManager.hasFeature(342))
    }

    /**
     * Calls the same repository method as refreshWidgetSync, here with the syncing flag.
     */
    private fun setSyncing(isSyncing: Boolean) {
        widgetSyncModel.updateWidgets(isSyncing)
    }

    /**
     * Only ActionWidget entries survive, each turned into its item. Each promo with view objects
     * is then inserted by featureId. 10100 goes to the top, and 10101 goes right after the fines
     * loader. 10102 is merged into, or placed after, the first policy item. Promos with other
     * feature ids, 10500 included, are not added here. Spacers then frame the result.
     */
    private fun buildFeedItems(
            orderedWidgets: List<Any>,
            promoData: List<FeedViewObjectsLoader.PromoData>
    ): List<Any> {
        // An empty widget list yields an empty feed even when promos exist, so neither spacers nor
        // promos appear before widgets load.
        if (orderedWidgets.isEmpty()) {
            return emptyList()
        }

        val result = ArrayList<Any>()

        // Сначала кладём все основные виджеты
        val actionWidgets = orderedWidgets.filterIsInstance<ActionWidget>()
        result.addAll(actionWidgets.map { it.toItem() })

        // Positions are looked up in the list built so far, so earlier promos shift later ones.
        // Example: [A, finesLoader, B] with a 10101 promo holding p1 and p2 gives [A, finesLoader,
        // p1, p2, B]. If a 10100 promo came first, the loader has moved down by one, and p1 and p2
        // still land right after it.
        promoData.filter { it.viewObjects.isNotEmpty() }.forEach { promo ->
            val promoItems = promo.viewObjects.filterNotNull()
            val insertIndex = when (promo.featureId) {
                10100 -> 0
                10101 -> {
                    // Finds the fines loader at top level or inside a group. Without it, this
                    // promo is skipped.
                    val finesInfoIndex = indexOfFirstItem(result) { item ->
                        item is PageState && item.url == "finesInfoItem"
                    } ?: return@forEach
                    finesInfoIndex + 1
                }
                10102 -> {
                    val firstPolicyIndex = indexOfFirstItem(result) { item ->
                        isPolicyItem(item)
                    }
                    // When the top-level item at that index is a BannerBlockVO, the promo is
                    // merged into it and nothing is inserted. Otherwise the promo goes right after
                    // that item, or after its group.
                    if (firstPolicyIndex != null) {
                        val policyItem = result[firstPolicyIndex]
                        if (policyItem is BannerBlockVO) {
                            result[firstPolicyIndex] = mergeLoaderItems(policyItem, promoItems)
                            return@forEach
                        }
                        firstPolicyIndex + 1
                    } else {
                        // With no policy item, the promo goes just before the first group. With
                        // neither a policy item nor a group, it is appended at the end.
                        indexOfFirstItem(result) { item -> item is ListQuery }
                            ?: run {
                                result.addAll(promoItems)
                                return@forEach
                            }
                    }
                }
                else -> return@forEach
            }
            result.addAll(insertIndex, promoItems)
        }

        // Добавляем отступы
        result.add(0, SpaceVO(2131166534))
        result.add(SpaceVO(2131166534))

        return result
    }

    /**
     * Reads the stored "widgetList" entity. If it is absent, the error view is shown and
     * logMessage is called. Otherwise LoadItemsCoroutine runs on the IO dispatcher, and its result
     * feeds observeWidgets through plateNumbersSubject.
     */
    internal fun loadWidgetList() {
        presenterScope.launch {
            val entity = database.widgetDao().findByUrl("widgetList")
            if (entity == null) {
                showEmptyState()
                UiUtils.logMessage(3, "widgetEntity is empty")
            } else {
                plateNumbersSubject.onNext(withContext(kotlinx.coroutines.Dispatchers.IO, LoadItemsCoroutine(this@FeedPresenter, entity)))
            }
        }
    }

    /**
     * Popups are looked up only after this check completes. A failure goes to UiUtils.ignoreError
     * and shows nothing.
     */
    private fun checkWidgetsTimestamp() {
        interact(checkWidgetsTimestampAndGetPopupsUseCase) {
            onStart(false)
            onComplete(false) { observePopups() }
            onError(false) { error -> UiUtils.ignoreError(error) }
        }
    }

    /**
     * The popup is passed to markScreenPopupAsShownUseCase in a separate coroutine, so showing it
     * does not wait for that call. When there is no popup, neither step happens.
     */
    internal fun observePopups() {
        presenterScope.launch {
            val unshownPopup = getUnshownPopupsUseCase.loadScreenPopups(Screen.WIDGET_LIST)
            unshownPopup.screenPopup?.let { popup ->
                markPopupShown(popup)
            }
            (unshownPopup.screenPopup?.toPopup(moshi) as ScreenPopup?)?.let(viewState::showPopups)
        }
    }

    private fun markPopupShown(popup: PopupEntity) {
        presenterScope.launch {
            markScreenPopupAsShownUseCase.markOrdersSeen(popup)
        }
    }

    /**
     * The index may point at the PageLink itself or at the group holding it, hence the two
     * branches. Only the first matching child changes, and the view is notified only when
     * something was replaced.
     */
    internal fun replaceErrorItem(url: String) {
        // stopLoader swaps a PageState for its link, and this method swaps a PageLink back for its
        // state. loadFinesInfoItem calls it before searching for the fines loader.
        val errorIndex = indexOfFirstItem(widgets) { it is PageLink && it.url == url } ?: return
        when (val item = widgets[errorIndex]) {
            is PageLink -> {
                if (item.url != url) return
                widgets[errorIndex] = item.state
            }
            is ListQuery -> {
                val childIndex = item.items.indexOfFirst { it is PageLink && it.url == url }
                if (childIndex == -1) return
                val child = item.items[childIndex] as PageLink
                val updated = item.items.toMutableList()
                updated[childIndex] = child.state
                widgets[errorIndex] = item.withItems(updated)
            }
            else -> return
        }
        publishWidgets(widgets)
    }

    /**
     * As in replaceErrorItem, the index may be the PageState or its group. Only the first matching
     * loader is replaced, and nothing is published when none matches.
     */
    private fun updateWidget(widget: ActionWidget, url: String) {
        // The loader is replaced with widget.toItem(). If the loader was already stopped or
        // replaced, nothing matches, so a late result is discarded.
        val index = indexOfFirstItem(widgets) { it is PageState && it.url == url } ?: return
        when (val item = widgets[index]) {
            is PageState -> {
                if (item.url != url) return
                widgets[index] = widget.toItem()
            }
            is ListQuery -> {
                val childIndex = item.items.indexOfFirst { it is PageState && it.url == url }
                if (childIndex == -1) return
                val updated = item.items.toMutableList()
                updated[childIndex] = widget.toItem()
                widgets[index] = item.withItems(updated)
            }
            else -> return
        }
        publishWidgets(widgets)
    }

    /**
     * Turns a loader into its link item, which takes it out of loading; replaceErrorItem reverses
     * this. Every failure path for both plain widgets and the fines entry ends here.
     */
    internal fun stopLoader(url: String) {
        val index = indexOfFirstItem(widgets) { it is PageState && it.url == url } ?: return
        when (val item = widgets[index]) {
            is PageState -> {
                if (item.url != url) return
                widgets[index] = item.link
            }
            is ListQuery -> {
                val childIndex = item.items.indexOfFirst { it is PageState && it.url == url }
                if (childIndex == -1) return
                val child = item.items[childIndex] as PageState
                val updated = item.items.toMutableList()
                updated[childIndex] = child.link
                widgets[index] = item.withItems(updated)
            }
            else -> return
        }
        publishWidgets(widgets)
    }

    /**
     * showFinesInfo uses this to put the finished fines item where its loader was, whether at top
     * level or inside a group.
     */
    private fun replaceItemByUrl(newItem: Any, url: String) {
        val index = indexOfFirstItem(widgets) { it is PageState && it.url == url } ?: return
        when (val item = widgets[index]) {
            is PageState -> {
                if (item.url != url) return
                widgets[index] = newItem
            }
            is ListQuery -> {
                val childIndex = item.items.indexOfFirst { it is PageState && it.url == url }
                if (childIndex == -1) return
                val updated = item.items.toMutableList()
                updated[childIndex] = newItem
                widgets[index] = item.withItems(updated)
            }
            else -> return
        }
        publishWidgets(widgets)
    }

    /**
     * A top-level loader is removed, which shifts every later index in widgets down by one. Inside
     * a group only the child is removed, and the group stays even if it becomes empty.
     */
    private fun removeItemByUrl(url: String) {
        val index = indexOfFirstItem(widgets) { it is PageState && it.url == url } ?: return
        when (val item = widgets[index]) {
            is PageState -> {
                if (item.url != url) return
                widgets.removeAt(index)
            }
            is ListQuery -> {
                val childIndex = item.items.indexOfFirst { it is PageState && it.url == url }
                if (childIndex == -1) return
                val updated = item.items.toMutableList()
                updated.removeAt(childIndex)
                widgets[index] = item.withItems(updated)
            }
            else -> return
        }
        publishWidgets(widgets)
    }

    /**
     * An ActionWidget replaces its loader, and an EmptyWidget removes it. Any other type is logged
     * and leaves the loader in place. startLoaders then scans the whole list and starts every
     * loader not yet marked as loading, including any the new item brings.
     */
    internal fun handleWidgetAction(widget: BackgroundWidget, widgetUrl: String) {
        when (widget) {
            is ActionWidget -> updateWidget(widget, widgetUrl)
            is EmptyWidget -> removeItemByUrl(widgetUrl)
            else -> UiUtils.logMessage(5, "Unknown widget detected!")
        }
        startLoaders(widgets)
    }

    private fun startLoaders(loadableWidgets: List<Any>) {
        loadableWidgets.forEach { item ->
            when (item) {
                is ListQuery -> item.items.filterIsInstance<PageState>().forEach(::loadItem)
                is PageState -> loadItem(item)
            }
        }
    }

    /**
     * isLoading keeps a loader from being fetched twice, because startLoaders rescans the list
     * after every rebuild and after every widget arrives.
     */
    private fun loadItem(item: PageState) {
        if (!item.isLoading) {
            item.isLoading = true
            loadWidgetByUrl(item.url)
        }
    }

    /**
     * The fines entry has its own pipeline. Every other URL goes to the widget-by-URL use case,
     * and both its success and its failure edit widgets by that same URL.
     */
    private fun loadWidgetByUrl(url: String) {
        if (url == "finesInfoItem") {
            loadFinesInfoItem()
        } else {
            interact(getWidgetByUrlUseCase, WidgetByUrlUseCase.WidgetByUrlUseCaseParams(url)) {
                onSuccess(false) { widget -> handleWidgetAction(widget, url) }
                onError(false) { error ->
                    stopLoader(url)
                    UiUtils.ignoreError(error)
                }
            }
        }
    }

    /**
     * Promos without a name are skipped, and nothing is saved when none has one.
     */
    private fun saveShownBanners(allData: List<FeedViewObjectsLoader.PromoData>) {
        val ids = allData.mapNotNull { promo -> promo.name }
        if (ids.isNotEmpty()) {
            presenterScope.launch {
                saveShowPromoBannersUseCase.fetchAll(ids)
            }
        }
    }

    private fun trackAddedDocument(labelRes: Int) {
        analyticsManager.emit(
            2131952181,
            mapOf("label" to context.getString(labelRes))
        )
    }

    /**
     * Logs only when the item at that index is a policy item. An index of -1, or any other
     * out-of-range index, gives null and logs nothing.
     */
    private fun trackWidgetEvent(event: String, widgetIndex: Int) {
        val widget = widgets.getOrNull(widgetIndex)
        if (widget is GalmelorPolicyItemVO) {
            analyticsManager.emitNamed(event)
        }
    }

    /**
     * Goes through trackWidgetEvent with a fixed event name, so it too logs only for policy items.
     */
    private fun trackErrorRetry(widgetIndex: Int) {
        trackWidgetEvent(context.getString(2131952366), widgetIndex)
    }

    /**
     * Shows the error view with a fixed message and tells it whether widgets is currently empty,
     * as showSyncError does.
     */
    private fun showEmptyState() {
        viewState.showError(2131231049, context.getString(2131951994), widgets.isEmpty())
    }

    private fun showNotificationsCount(count: Int) {
        viewState.showUserNotificationsMenuItem(count)
    }

    /**
     * Feature 457 decides whether the button is shown at all. When it is off, nothing is fetched.
     * A failed count goes to UiUtils.ignoreError. With trackShown true, as on the first attach,
     * the count is set on the menu item and logged. On later reloads only the badge is updated.
     */
    private fun checkUserNotifications(trackShown: Boolean) {
        presenterScope.launch {
            val isEnabled = featureManager.hasFeature(457)
            viewState.setNotificationsButtonHidden(!isEnabled)
            if (!isEnabled) {
                return@launch
            }
            when (val countResult = getUserNotificationsCountUseCase.loadNotifications()) {
                is Either.Failure -> UiUtils.ignoreError(countResult.failure)
                is Either.Success -> {
                    val count = countResult.success
                    if (trackShown) {
                        showNotificationsCount(count)
                        analyticsManager.emit(
                            2131952183,
                            mapOf(context.getString(2131952194) to count)
                        )
                    } else {
                        viewState.setUserNotificationsBadgeCount(count)
                    }
                }
            }
        }
    }

    /**
     * Only resets the notifications badge to zero.
     */
    private fun scrollToTop() {
        viewState.setUserNotificationsBadgeCount(0)
    }

    /**
     * Hands the list to the view, switches to content and ends the refresh indicator.
     */
    private fun showWidgets(loadedWidgets: List<Any>) {
        viewState.showWidgets(loadedWidgets)
        viewState.showContent()
        viewState.setRefreshing(false)
    }

    // Places the promo items right after every policy item inside the banner block
    private fun mergeLoaderItems(
        policyBanner: BannerBlockVO,
        loaderItems: List<Any>,
    ): BannerBlockVO {
        // A promo that is itself a BannerBlockVO is flattened one level into its items. Example:
        // the block [P, X] with promos [BannerBlockVO([a, b]), c] becomes [P, a, b, c, X], and a
        // second policy item would get its own copy. An empty block becomes the promo items as
        // given, without flattening.
        val items = if (policyBanner.items.isNotEmpty()) {
            policyBanner.items.flatMap { item ->
                if (isPolicyItem(item)) {
                    listOf(item) + loaderItems.flatMap { (it as? BannerBlockVO)?.items ?: listOf(it) }
                } else {
                    listOf(item)
                }
            }
        } else {
            loaderItems
        }
        return BannerBlockVO(items)
    }

    /**
     * Reacts to every promo emission, including the empty default. The first promo with a
     * full-screen or dialog target is opened, and within one promo a full-screen URL takes
     * precedence over a dialog. Stream errors go to UiUtils.ignoreError.
     */
    private fun observeBanners() {
        val bannerFlowable = bannersSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST).map { promoDataList ->
            promoDataList.filter { it.dialog != null || it.fullScreen != null }
        }
        subscribeFlowable(bannerFlowable, object : io.reactivex.subscribers.DisposableSubscriber<List<FeedViewObjectsLoader.PromoData>>() {
            override fun onNext(t: List<FeedViewObjectsLoader.PromoData>) {
                val data = t.firstOrNull { it.dialog != null || it.fullScreen != null }
                if (data != null) {
                    val redirect = data.fullScreen
                    val popup = data.dialog
                    if (redirect != null) {
                        viewState.openUrl(redirect.url)
                    } else if (popup != null) {
                        viewState.openWebViewDialog(popup.url)
                    }
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                UiUtils.ignoreError(e)
            }
        })
    }

    /**
     * Sends the plates to disableCarNotificationsUseCase and refreshes the widget list once that
     * completes. No dialog is shown here.
     */
    private fun showCloseGalmelorDialog(plates: List<String>) {
        interact(disableCarNotificationsUseCase, plates) {
            onStart(false)
            onComplete(false) { refreshWidgetSync() }
            onError(false) { error -> UiUtils.ignoreError(error) }
        }
    }

    /**
     * Unlike indexOfFirstItem, returns the matching item itself. It searches the top level first,
     * then the children of each group in order.
     */
    private fun findItem(list: List<Any>, predicate: (Any) -> Boolean): Any? =
        list.firstOrNull(predicate)
            ?: list.filterIsInstance<ListQuery>().firstNotNullOfOrNull { group -> group.items.firstOrNull(predicate) }

    /**
     * The old fines subscription is disposed before a new one is made. The coroutine flow is
     * bridged into a Flowable, and cancelling the Flowable cancels the collecting job. Idle turns
     * an error link back into the loader. Complete checks popups again and loads the fines
     * summary. Failed stops the loader. With no fines loader in widgets, nothing is subscribed and
     * no refresh starts.
     */
    private fun loadFinesInfoItem() {
        replaceErrorItem("finesInfoItem")
        val loader = findItem(widgets) { it is PageState && it.url == "finesInfoItem" } as PageState? ?: return
        syncDisposable.dispose()
        syncDisposable = subscribeFlowable(
            io.reactivex.Flowable.create<FinePreloader.PreloadState>({ emitter ->
                val job = presenterScope.launch { fineSyncModel.getStateAsFlow().collect { emitter.onNext(it) } }
                emitter.setCancellable { job.cancel() }
            }, io.reactivex.BackpressureStrategy.LATEST), object : io.reactivex.subscribers.DisposableSubscriber<FinePreloader.PreloadState>() {
            override fun onNext(t: FinePreloader.PreloadState) {
                if (t is FinePreloader.PreloadState.Idle) {
                    replaceErrorItem(loader.url)
                } else if (t is FinePreloader.PreloadState.Complete) {
                    observePopups()
                    loadFinesInfo(loader)
                } else if (t is FinePreloader.PreloadState.Failed) {
                    stopLoader(loader.url)
                    UiUtils.ignoreError(t.throwable)
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                stopLoader(loader.url)
                UiUtils.ignoreError(e)
            }
        })
        // The refresh is requested only after the subscription above is set up.
        fineSyncModel.refresh(false)
    }

    /**
     * Payment feature 298 adds the additional-accrual fines and the pending orders to the counted
     * sets. Example: unpaid fines of 500 and 700, an additional fine of 300, an expired order of
     * 1000 and a pending order of 200. With the feature on this gives count 5 and sum 2700; with
     * it off, count 3 and sum 2200. A sum of 0 is passed on as null.
     */
    private fun loadFinesInfo(loader: PageState) {
        subscribeSingle(finesModel.loadFinesAndOrders(), object : io.reactivex.observers.DisposableSingleObserver<FineOrderGroups>() {
            override fun onSuccess(items: FineOrderGroups) {
                val isPaymentFeatureEnabled = featureManager.hasFeature(298)
                val fines = items.unpaidFines +
                    if (isPaymentFeatureEnabled) items.additionalAccrualFines else emptyList()
                val orders = items.expiredOrders +
                    if (isPaymentFeatureEnabled) items.pendingOrders else emptyList()
                val count = fines.size + orders.size
                val finesSum = fines.sumOf { it.amountToPay }
                val ordersSum = orders.sumOf { it.amount }
                val sum = finesSum + ordersSum
                showFinesInfo(loader, count, if (sum == 0L) null else sum)
            }

            override fun onError(e: Throwable) {
                stopLoader(loader.url)
                UiUtils.ignoreError(e)
            }
        })
    }

    /**
     * A count of 0 uses a fixed text; any other count uses a plural string built with that count.
     * Only the two handled loader types produce an item, and any other type leaves the loader as
     * it is.
     */
    private fun showFinesInfo(loader: PageState, count: Int, sum: Long?) {
        val text = if (count == 0) {
            context.getString(2131952703)
        } else {
            UiUtils.getQuantityString(context, 2131820546, count, count)
        }
        val item: Any? = when (loader) {
            is InfoItemLoaderVO -> loader.toInfoItemVO(text, sum)
            is InfoHorizontalItemLoaderVO -> loader.toContent(text, sum)
            else -> null
        }
        if (item != null) {
            replaceItemByUrl(item, loader.url)
        }
    }

    /**
     * Rebuilds plateNumbers and currentPlateText from the first policy item's plates, joining
     * number and region text. Example: plates A123BC/77 and X999XX/50 with selectedPlateIndex 1
     * give currentPlateText "X999XX50" and plateNumbers ["A123BC77", "X999XX50"]. With null
     * plates, plateNumbers is left empty and currentPlateText keeps its old value.
     */
    private fun loadGalmelorPlates(): List<GalmelorPolicyItemWidget.Plate>? {
        plateNumbers.clear()
        val ownerPlates = (widgets.firstOrNull { it is GalmelorPolicyItemVO } as GalmelorPolicyItemVO).plates
        if (ownerPlates != null) {
            currentPlateText = ownerPlates.getOrNull(selectedPlateIndex)
                ?.let { plate ->
                    "${plate.number?.text}${plate.region?.text}"
                } ?: ""
            ownerPlates.forEach { plate ->
                "${plate.number?.text}${plate.region?.text}".also { plateNumbers += it }
            }
        }
        return ownerPlates
    }

    /**
     * Builds the same number+region string as loadGalmelorPlates and returns the matching plate's
     * policy number text. It returns null when anything along the chain is missing.
     */
    private fun findPlateNumber(plateToRetry: String): String? =
        (widgets.firstOrNull { it is GalmelorPolicyItemVO } as? GalmelorPolicyItemVO)
            ?.plates
            ?.firstOrNull { "${it.number?.text}${it.region?.text}" == plateToRetry }
            ?.content
            ?.policyNumber
            ?.text

    /**
     * Each value from the transport tables triggers a widget refresh. Errors go to
     * UiUtils.ignoreError.
     */
    private fun observeTransportTables() {
        interact(subscribeToTransportAndDlTables) {
            onStart(false)
            onComplete(false)
            onNext { refreshWidgetSync() }
            onError(false) { error -> UiUtils.ignoreError(error) }
        }
    }

    /**
     * Requests only the promo types whose features are on, in a fixed order. With none on, nothing
     * is loaded and bannersSubject keeps its empty default. Banner names are saved before the data
     * is published, and publishing feeds both buildFeedItems and observeBanners.
     */
    private fun loadFeedSections(): Job = presenterScope.launch {
        val types = ArrayList<Int>()
        if (featureManager.hasFeature(10100)) {
            types.add(10100)
        }
        if (featureManager.hasFeature(10101)) {
            types.add(10101)
        }
        if (featureManager.hasFeature(10102)) {
            types.add(10102)
        }
        if (featureManager.hasFeature(10500)) {
            types.add(10500)
        }
        if (types.isEmpty()) {
            return@launch
        }
        val promoData = getFeedPromoDataUseCase.loadFeed(types)
        saveShownBanners(promoData)
        bannersSubject.onNext(promoData)
    }

    /**
     * Forwards each syncing flag from the holder to the widget repository. Stream errors are
     * ignored.
     */
    private fun observeSyncState() {
        subscribeFlowable(io.reactivex.Flowable.fromPublisher(updateGalmelorWidgetSubject.observe()), object : io.reactivex.subscribers.DisposableSubscriber<Boolean>() {
            override fun onNext(t: Boolean) {
                setSyncing(t)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    /**
     * An Error state shows the sync error, and a Success state reloads the stored list. Other
     * states are ignored. Each later Success rebuilds the feed from the database again.
     */
    private fun observeWidgetSync() {
        presenterScope.launch {
            widgetSyncModel.observeWidgets().collect { syncResult ->
                when (syncResult) {
                    is WidgetListRepository.LoadState.Error -> showSyncError(syncResult.throwable)
                    is WidgetListRepository.LoadState.Success -> loadWidgetList()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Each emission replaces widgets entirely, publishes the list and starts its loaders. Edits
     * made by the URL helpers therefore last only until the next rebuild, which starts again from
     * the loaders. The empty defaults produce an empty feed first.
     */
    private fun observeWidgets() {
        val widgetsFlowable = plateNumbersSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
        val bannersFlowable = bannersSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
        val feedFlowable = io.reactivex.Flowable.combineLatest(widgetsFlowable, bannersFlowable, io.reactivex.functions.BiFunction { loadedWidgets: List<Any>, banners: List<FeedViewObjectsLoader.PromoData> ->
            buildFeedItems(loadedWidgets, banners)
        })
        subscribeFlowable(feedFlowable, object : io.reactivex.subscribers.DisposableSubscriber<List<Any>>() {
            override fun onNext(t: List<Any>) {
                widgets.clear()
                widgets.addAll(t)
                publishWidgets(widgets)
                startLoaders(widgets)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                UiUtils.ignoreError(e)
            }
        })
    }

    /**
     * Returns the number+region strings of all plates of the first policy item, or an empty list
     * when there is no such item or no plates.
     */
    private fun getGalmelorPlateNumbers(): List<String> {
        val ownerPlates = (widgets.firstOrNull { it is GalmelorPolicyItemVO } as? GalmelorPolicyItemVO)?.plates ?: return emptyList()
        return ownerPlates.map { plateItem ->
            "${plateItem.number?.text}${plateItem.region?.text}"
        }
    }

    /**
     * Works like getGalmelorPlateNumbers, but keeps only plates whose policy number starts with a
     * letter.
     */
    private fun getLetterPlateNumbers(): List<String> {
        val ownerPlates = (widgets.firstOrNull { it is GalmelorPolicyItemVO } as? GalmelorPolicyItemVO)?.plates ?: return emptyList()
        return ownerPlates.filter { plateItem ->
            startsWithLetter(plateItem.content?.policyNumber?.text)
        }.map { plateItem ->
            "${plateItem.number?.text}${plateItem.region?.text}"
        }
    }

    /**
     * Each published list is copied before the debounce, so later in-place edits to widgets do not
     * change a pending value. Within a burst only the last list reaches showWidgets. Example:
     * three publishes 100 ms apart show only the third, 300 ms after it.
     */
    private fun observeDebouncedWidgets() {
        val debouncedWidgets = widgetsSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .map { it.toList() }
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
        subscribeFlowable(debouncedWidgets, object : io.reactivex.subscribers.DisposableSubscriber<List<Any>>() {
            override fun onNext(t: List<Any>) {
                showWidgets(t)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                UiUtils.ignoreError(e)
            }
        })
    }

    /**
     * The dialog opens when the URL is non-blank or some plate's policy number starts with a
     * letter. If neither holds, nothing is shown.
     */
    private fun showGalmelorSettingsUrl() {
        presenterScope.launch {
            val url = getGalmelorNotificationSettingsUrlUseCase.resolveDefaultLink() as String
            val plates = getLetterPlateNumbers()
            if (!url.isBlank() || plates.isNotEmpty()) {
                viewState.showGalmelorSettingsDialog(GalmelorWidgetSettingsArgs(url, plates))
            }
        }
    }

    private fun handleWidgetUri(url: String, position: Int) {
        // "plate_click" stores the clicked item's index in widgets, as passed by onWidgetAction,
        // as selectedPlateIndex. "show_policy_number_info" and "close_galmelor_widget" read it.
        // Unknown path segments are ignored.
        when (Uri.parse(url).lastPathSegment) {
            "show_policy_number_info" -> {
                // Refreshes currentPlateText and takes the selected plate's policy number. With no
                // plates, the dialog shows the values stored last time.
                val plates = loadGalmelorPlates()
                if (plates != null) {
                    currentPlateInfo = plates.getOrNull(selectedPlateIndex)?.content?.policyNumber?.text ?: ""
                }
                viewState.showGalmelorInfoDialog(currentPlateText, currentPlateInfo)
            }
            "add_car_or_policy" -> {
                viewState.showAddCarOrPolicyDialog(getGalmelorPlateNumbers())
            }
            "close_galmelor_widget" -> {
                // With more than one plate, the view asks which plates to disable. With one plate,
                // or none, the list just built is sent for disabling straight away.
                val plates = loadGalmelorPlates()
                if (plates != null) {
                    if (plates.size > 1) {
                        viewState.showDisableNotificationsDialog(currentPlateText, plateNumbers)
                    } else {
                        showCloseGalmelorDialog(plateNumbers)
                    }
                }
            }
            "plate_click" -> selectedPlateIndex = position
            "add_email" -> viewState.showCollectEmailDialog()
            "open_galmelor_settings" -> showGalmelorSettingsUrl()
        }
    }

    /**
     * Subscribed only when feature 12005 is on. Every state is stored for onBonusesClick. Loading
     * and Init show progress, Complete logs and shows the limit, and Error shows the bonuses
     * error. Stream errors are ignored.
     */
    private fun observeBonuses() {
        if (featureManager.hasFeature(12005)) {
            subscribeFlowable(bonusesSyncModel.observeState(), object : io.reactivex.subscribers.DisposableSubscriber<BonusesBalanceStore.BalanceState>() {
                override fun onNext(t: BonusesBalanceStore.BalanceState) {
                    bonusesResult = t
                    if (t is BonusesBalanceStore.BalanceState.Loading || t is BonusesBalanceStore.BalanceState.Init) {
                        viewState.showBonusesLoading()
                    } else if (t is BonusesBalanceStore.BalanceState.Complete) {
                        analyticsManager.emit(
                            2131952127,
                            mapOf(stringProvider.getString(2131952905) to t.result.limit)
                        )
                        viewState.showBonusesLimit(t.result.limit)
                    } else if (t is BonusesBalanceStore.BalanceState.Error) {
                        viewState.showBonusesError()
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {}
            })
        }
    }

    private fun showFeedHint() {
        analyticsManager.emit(2131952184)
    }

    /**
     * ErrorMessages supplies the two values showError takes. The error itself then goes to
     * UiUtils.ignoreError.
     */
    internal fun showSyncError(syncError: Throwable) {
        val (stringRes, urlAddition) = ErrorMessages.resolveWithContext(context, syncError)
        viewState.showError(stringRes, urlAddition, widgets.isEmpty())
        UiUtils.ignoreError(syncError)
    }

    // Looks at top-level items and at the children of grouped items
    private fun indexOfFirstItem(list: List<Any>, predicate: (Any) -> Boolean): Int? {
        // Returns the top-level index, so a match inside a group gives the group's index. Example:
        // [spacer, group(x, loader), y] searched for the loader gives 1, and no match gives null.
        val index = list.indexOfFirst { item ->
            predicate(item) || (item is ListQuery && item.items.any(predicate))
        }
        return if (index == -1) null else index
    }

    /**
     * Passes the live widgets list; the debounced pipeline copies it on arrival.
     */
    private fun publishWidgets(list: List<Any>) {
        widgetsSubject.onNext(list)
    }

    /**
     * A failure shows a bottom-sheet error. A success requests a fresh widget list and then
     * confirms the invalidation.
     */
    private fun retrySync(policyNumber: String) {
        presenterScope.launch {
            when (val result = invalidatePolicyUseCase.invalidatePolicy(policyNumber)) {
                is Either.Failure -> {
                    UiUtils.ignoreError(result.failure)
                    viewState.showBottomSheetError()
                }

                is Either.Success -> {
                    widgetSyncModel.updateWidgets()
                    viewState.showPolicyInvalidated()
                }
            }
        }
    }

    /**
     * Either policy item kind counts when placing and merging 10102 promos.
     */
    private fun isPolicyItem(item: Any): Boolean =
        item is GalmelorPolicyItemVO || item is BannerGalmelorItemVO

    /**
     * Null, blank, or a first character that is not a letter gives false. Character.isLetter
     * accepts letters of any script, so "A12" and "Ж12" both pass.
     */
    private fun startsWithLetter(text: String?): Boolean =
        text != null && !text.isBlank() && Character.isLetter(text.first())

    companion object
}
