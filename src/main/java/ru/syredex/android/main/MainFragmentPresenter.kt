/*
 * Drives the main tabbed screen. It builds the ordered tab list and opens the starting tab from
 * the Bundle passed to setArguments. It also keeps tab badges, launcher shortcuts and analytics
 * events in step with counter streams. onFirstViewAttach is the entry point: it reads notification
 * extras, loads two feature flags and opens the initial tab, then starts the fines, taxes,
 * shortcut, badge-count and stories subscriptions. Badge updates reach the view as a tab index
 * plus a text, where an empty text clears the badge and a single space shows a dot. selectedTag
 * and the two flag fields are the state shared between tab clicks, back handling and badge logic.
 */
package ru.syredex.android.main

import analytics.AnalyticsTracker
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.bonus.WidgetListRepository
import app.common.FlavorProvider
import app.common.PlayServicesChecker
import common.handleNotificationOpen
import app.common.ignoreError
import common.startsWithHttp
import common.trackNotificationSource
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.lifecycleJob
import app.custompopup.CombinedCountersProvider
import app.custompopup.CountersFlowProvider
import app.custompopup.DatabaseAccessor
import app.custompopup.FinesOrdersCountProvider
import app.custompopup.TaxCountProvider
import either.Either
import app.format.AmountFormatter
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lifecycle.ProviderConfig
import moxy.InjectViewState
import navigation.Navigator
import app.onboarding.OnboardingBadges
import app.policy.status.PolicyStatusInteractor
import query.ApiQueryUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import documents.HasUnpaidTaxesUseCase

/**
 * Constructor properties are already set when tabs is built, so flavorProvider is read during
 * construction, before any view is attached.
 */
@InjectViewState
class MainFragmentPresenter @Inject constructor(
    private val context: Context,
    private val mainModel: OnboardingBadges,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val flavorProvider: FlavorProvider,
    private val badgerProvider: PlayServicesChecker,
    private val subscribeFinesUseCase: FinesOrdersCountProvider,
    private val subscribeTaxesUseCase: TaxCountProvider,
    private val subscribeBadgeCountUseCase: CountersFlowProvider,
    private val subscribeShortcutsInfoUseCase: CombinedCountersProvider,
    private val getTaxDocCountUseCase: DatabaseAccessor,
    private val hasUnpaidTaxesUseCase: HasUnpaidTaxesUseCase,
    private val widgetSyncModel: WidgetListRepository,
    private val getAndSavePolicyStatusesUseCase: PolicyStatusInteractor,
    private val getFullscreenStoriesUseCase: ApiQueryUseCase,
    private val navigationHelper: ProviderConfig,
    private val navigator: Navigator,
    private val stringProvider: AmountFormatter,
    coDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutineWithRxPresenter<MainView>(coDispatcherProvider), MainMenuView {

    /**
     * Must be set through setArguments before onFirstViewAttach or onViewReady runs. Every reader
     * uses it without a check, and reading it unset throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    /**
     * Tag of the tab last opened through clickMenu. Toast clicks leave it unchanged, and
     * onBackPressed uses it to tell whether the first tab is showing.
     */
    var selectedTag: String
        private set

    /**
     * Built once during construction. With the taxes-first flavor, fines, taxes, insurance,
     * finance becomes taxes, fines, insurance, finance, and inserting feed gives feed, taxes,
     * fines, insurance, finance. Without it the list is feed, fines, taxes, insurance, finance.
     */
    val tabs = createTabs()

    /**
     * Set from feature 245 in loadFeatureFlags. When false, loadTaxesBadge clears the taxes badge
     * without querying unpaid taxes.
     */
    private var taxesFlagEnabled: Boolean = false

    /**
     * Set from feature 12007. clickMenu passes it to setBottomNavVisible when the given position
     * holds the taxes tab.
     */
    private var taxDocFlagEnabled: Boolean = false

    init {
        // Runs after tabs is built, so the feed tab, which is always first, is the initial
        // selection.
        selectedTag = tabs[0].tag
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    /**
     * Flags are loaded before subscribeTaxes starts, because its badge path reads
     * taxesFlagEnabled.
     */
    override fun onFirstViewAttach() {
        initNotifications()
        loadFeatureFlags()
        showShareLink()
        openInitialTab()
        subscribeFines()
        subscribeTaxes()
        subscribeShortcuts()
        subscribeBadgeCount()
        subscribeToStories()
    }

    /**
     * When isToast is true, the view only refreshes the tab and selectedTag is kept. Otherwise the
     * screen is opened and the pager moves to it without animation.
     */
    override fun clickMenu(isToast: Boolean, tag: String, arguments: Bundle, tabPosition: Int?, sendSwitchTabEvent: Boolean) {
        if (isToast) {
            viewState.refresh(tag)
        } else {
            selectedTag = tag
            viewState.openScreen(tag, arguments)
            viewState.setCurrentItem(findTabIndexIn(tabs, tag), false)
            if (sendSwitchTabEvent) {
                showTabMessage(tag)
            }
        }
        // tabPosition indexes tabs directly, so a value outside 0 until tabs.size throws. A null
        // value skips this check.
        tabPosition?.let { tabs[it].takeIf { it.tag == TAG_TAXES }?.also { viewState.setBottomNavVisible(taxDocFlagEnabled) } }
        // Opening the insurance or finance tab records its badge as shown and clears that tab's
        // badge text.
        tag.takeIf { it == TAG_INSURANCE }?.also { mainModel.markInsuranceBadgeShown(); showTabBadge(it) }
        tag.takeIf { it == TAG_FINANCE }?.also { mainModel.markFinancesBadgeShown(); showTabBadge(it) }
    }

    fun onBackPressed() {
        when {
            // The navigationHelper check is tested before the tab check. Only when neither holds
            // does back move the pager to the first tab with animation.
            navigationHelper.isEnabled() -> viewState.closeApp()
            isFirstTabSelected() -> viewState.hideKeyboard()
            else -> viewState.setCurrentItem(0, true)
        }
    }

    fun onFinesClick() {
        analyticsManager.emit(R.string.an_fines_shown)
        viewState.closeApp()
    }

    fun onTaxesClick() {
        analyticsManager.emit(R.string.an_taxes_sent)
    }

    fun onInsuranceClick() {
        analyticsManager.emit(R.string.an_insurance_shown)
    }

    fun onViewReady() {
        initNotifications()
        openInitialTab()
        showShareLink()
    }

    fun refreshTabBadges() {
        refreshBadges()
    }

    private fun findTabIndex(tag: String?): Int {
        return findTabIndexIn(tabs, tag)
    }

    private fun findTabIndexIn(list: List<TabItem>, tag: String?): Int {
        // Linear scan that returns the first match, or -1 when the tag is null or absent. It takes
        // the list as a parameter so createTabs can call it before tabs is assigned.
        list.forEachIndexed { index, tabItem -> if (tabItem.tag == tag) return index }
        return -1
    }

    private fun showShareLink() {
        arguments.getString(EXTRA_NOTIFICATION_SHARE_LINK)?.also { viewState.showSnackbar(it) }
    }

    private fun openInitialTab() {
        val defTabTag = tabs[0].tag
        // A missing extra and an unknown tag both fall back to the first tab. Passing a null
        // tabPosition and false means no tab-click event is sent.
        val tag = arguments.getString(EXTRA_TAG, defTabTag)
        val tags = tabs.map { it.tag }
        clickMenu(
            false,
            if (tags.contains(tag)) tag else defTabTag,
            arguments, null, false
        )
    }

    private fun showWebUrl() {
        val url = arguments.getString(EXTRA_NOTIFICATION_WEB_URL, "")
        // A blank or missing URL shows nothing.
        if (url.isNotBlank()) {
            if (startsWithHttp(url)) viewState.showError(url) else viewState.showMessage(url)
        }
    }

    private fun showTabBadge(tag: String) {
        val idx = findTabIndexIn(tabs, tag)
        // EMPTY clears the badge text, and unknown tags are ignored.
        if (idx > -1) viewState.showTab(idx, EMPTY)
    }

    private fun loadFeatureFlags() {
        taxesFlagEnabled = featureManager.hasFeature(245)
        taxDocFlagEnabled = featureManager.hasFeature(12007)
    }

    private fun createTabs() = mutableListOf(
        TabItem(TAG_FINES, R.string.fragment_tab_fines_title, R.drawable.selector_button_tab_fines),
        TabItem(TAG_TAXES, R.string.fragment_tab_taxes_title, R.drawable.selector_button_tab_taxes),
        TabItem(TAG_INSURANCE, R.string.fragment_tab_insurance_title, R.drawable.selector_button_tab_insurance),
        TabItem(TAG_FINANCE, R.string.fragment_tab_finance_title, R.drawable.selector_button_tab_finance)
    ).apply {
        // Swaps the taxes tab to the front before feed is inserted, so taxes ends at index 1.
        if (flavorProvider.isTaxesFirst()) Collections.swap(this, 0, findTabIndexIn(this, TAG_TAXES))
        add(0, TabItem(TAG_FEED, R.string.fragment_tab_feed_title, R.drawable.selector_button_tab_feed))
    }

    private fun isFirstTabSelected(): Boolean {
        // True only for the feed tab, which is always at index 0.
        return findTabIndex(selectedTag) == 0
    }

    private fun showTabMessage(tag: String?) {
        // Unknown or null tags map to no event, so nothing is emitted.
        val eventId = when (tag) {
            TAG_FINES -> R.string.an_main_fines_menu_clicked
            TAG_TAXES -> R.string.an_main_taxes_menu_clicked
            TAG_INSURANCE -> R.string.an_main_insurance_menu_clicked
            TAG_FINANCE -> R.string.an_main_finance_menu_clicked
            TAG_FEED -> R.string.an_main_feed_menu_clicked
            else -> null
        }
        eventId?.also { event -> analyticsManager.emit(event) }
    }

    private fun loadTaxesBadge() {
        // Used when no tax documents are stored. Flag off or a failed query clears the badge, and
        // a true result shows the dot.
        if (!taxesFlagEnabled) {
            showTabBadge(TAG_TAXES)
            return
        }
        lifecycleJob.launch {
            when (val result = hasUnpaidTaxesUseCase.execute()) {
                is Either.Failure -> {
                    ignoreError(result.failure)
                    showTabBadge(TAG_TAXES)
                }
                is Either.Success -> {
                    if (result.success) showTabBadgeDot(TAG_TAXES) else showTabBadge(TAG_TAXES)
                }
            }
        }
    }

    private fun setTaxesBadgeCount(count: Int) {
        setTabBadgeCount(count, TAG_TAXES)
    }

    private fun setTabBadgeCount(count: Int, tag: String) {
        val idx = findTabIndexIn(tabs, tag)
        // Positive counts show as text, for example 3 becomes "3". Zero or negative counts clear
        // the badge.
        viewState.showTab(idx, count.takeIf { it > 0 }?.toString() ?: EMPTY)
    }

    private fun showTabBadgeDot(tag: String) {
        val idx = findTabIndexIn(tabs, tag)
        // SPACE marks the tab with a dot rather than a number.
        if (idx > -1) viewState.showTab(idx, SPACE)
    }

    private fun subscribeToStories() {
        // Stories open only while the model still allows them and only when the response has at
        // least one fullscreen story. The model is marked as shown before navigating.
        if (!mainModel.shouldShowFlyingStories())
            return
        interact(getFullscreenStoriesUseCase, "main") {
            onStart(false)
            onSuccess(false) {
                if (it.fullscreenStories.isNotEmpty()) {
                    mainModel.markFlyingStoriesShown()
                    navigator.payment().openStories(it)
                }
            }
            onError(false) { ignoreError(it) }
        }
    }

    private fun refreshBadges() {
        // These use setBadge, a separate view call from the showTab text badges.
        if (mainModel.shouldShowInsuranceBadge()) showTabDot(TAG_INSURANCE)
        if (mainModel.shouldShowFinancesBadge()) showTabDot(TAG_FINANCE)
    }

    private fun showTabDot(tag: String) {
        val index = findTabIndexIn(tabs, tag)
        if (index > -1) viewState.setBadge(index)
    }

    private fun subscribeFines() {
        interact(subscribeFinesUseCase) {
            onStart(false)
            onComplete(false)
            onError(false) { ignoreError(it) }
            // Each emitted count replaces the fines badge through setTabBadgeCount.
            onNext { setTabBadgeCount(it, TAG_FINES) }
        }
    }

    private fun subscribeBadgeCount() {
        lifecycleJob.launch {
            subscribeBadgeCountUseCase.countersFlow().collect {
                badgerProvider.isPlayServicesAvailable(context)
                // Zero counts are skipped. A positive count is passed with context to
                // isUserRecoverableError, and the result becomes the badge-visibility analytics
                // value.
                if (it > 0) setBadgeVisibility(badgerProvider.isUserRecoverableError(context, it))
            }
        }
    }

    private fun subscribeShortcuts() {
        interact(subscribeShortcutsInfoUseCase) {
            onStart(false)
            onComplete(false)
            onError(false) { ignoreError(it) }
            onNext { updateShortcuts(counters = it) }
        }
    }

    private fun updateShortcuts(counters: CombinedCountersProvider.Counters) {
        // The fines shortcut shows fines and orders together, so 2 fines and 1 order give 3. The
        // main shortcut gets three booleans, one each for non-zero sts, inn and dl counts.
        val shortcuts = with(ShortcutFactory) { listOf(
            context.finesShortcut(counters.finesCount + counters.ordersCount),
            context.taxesShortcut(counters.taxesCount),
            context.mainShortcut(counters.stsCount > 0, counters.innCount > 0, counters.dlCount > 0),
            context.paymentsShortcut()
        ) }
        (context.getSystemService(ShortcutManager::class.java))?.also {
            // Existing dynamic shortcuts are removed before the four new ones are set. If the
            // ShortcutManager service is null, shortcuts are left as they are.
            it.removeAllDynamicShortcuts()
            it.dynamicShortcuts = (shortcuts)
        }
    }

    private fun subscribeTaxes() {
        lifecycleJob.launch {
            val taxesCountFlow = subscribeTaxesUseCase.taxesCountFlow()
            // For each taxes-count emission, the stored document count is fetched again and paired
            // with it.
            taxesCountFlow.map { getTaxDocCountUseCase.fetchStored() to it }
                .collect {
                    val taxDocCount = it.first
                    val debtCount = it.second
                    // With no stored documents, the badge comes from loadTaxesBadge. Otherwise it
                    // shows the emitted count, so 2 documents and 5 debts show "5".
                    if (taxDocCount == 0) loadTaxesBadge()
                    else setTaxesBadgeCount(debtCount)
                }
        }
    }

    private fun initNotifications() {
        // Called from both onFirstViewAttach and onViewReady, so notification extras are handled
        // on each of those calls.
        handleNotificationOpen(arguments, notificationModel, pushNotificationHelper)
        showWebUrl()
        trackNotificationSource(arguments, analyticsManager)
    }

    private fun setBadgeVisibility(visible: Boolean) {
        // The visibility flag is sent as a one-entry map keyed by the resolved string resource,
        // with STR_EVENT_PREF_KEY_BADGE_SHOW as the key given to trackOnce.
        analyticsManager.trackOnce(
            R.string.an_app_started, mapOf(stringProvider.getString(R.string.an_customer_id) to visible),
            STR_EVENT_PREF_KEY_BADGE_SHOW
        )
    }

    /**
     * Holds a tab's tag plus its title and icon resource ids. The tag is the identity every lookup
     * compares.
     */
    class TabItem(val tag: String, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int)

    companion object {
        private const val EXTRA_TAG = "extra_tag"
        private const val EXTRA_NOTIFICATION_SHARE_LINK = "EXTRA_NOTIFICATION_SHARE_LINK"
        private const val EXTRA_NOTIFICATION_WEB_URL = "EXTRA_NOTIFICATION_WEB_URL"
        private const val TAG_FEED = "tag_feed"
        private const val TAG_FINES = "tag_fines"
        private const val TAG_TAXES = "tag_taxes"
        private const val TAG_INSURANCE = "tag_insurance"
        private const val TAG_FINANCE = "tag_finance"
        /**
         * Badge texts for showTab: EMPTY clears the badge and SPACE shows a dot.
         */
        private const val EMPTY = ""
        private const val SPACE = " "
        private const val STR_EVENT_PREF_KEY_BADGE_SHOW = "event_pref_key_badge_show"
    }
}
