/*
 * Drives the fines pager screen. On first view attach it reads feature flags and the flavor,
 * pushes the initial toolbar state, and subscribes to streams from FineTabsLoader and
 * BonusesBalanceStore. Their emissions rebuild the tab list through loadFineTabs and push it to
 * the view. The setters for login, busy, review-pending, reload and selected tab hold state that
 * later checks read at call time, so the attach-time checks see only values set before
 * onFirstViewAttach. The latest bonus state is cached so a later tap can act on it, and menu and
 * document callbacks log analytics and route through ScreenRouters.
 */
package ru.syredex.android.fines.pager

import analytics.AnalyticsTracker
import android.animation.ArgbEvaluator
import android.content.Context
import androidx.core.os.bundleOf
import app.bonus.BonusesBalanceStore
import app.bonus.WidgetListRepository
import app.bonuses.ScreenView
import app.common.AppRater
import app.common.FlavorProvider
import app.common.UiUtils
import app.core.FeatureFlags
import app.core.UserInfoRepository
import app.custompopup.CustomPopupRepository
import either.Either
import app.format.AmountFormatter
import profile2.LinkNamesUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.fines.loading.BannerWidgetPresenter
import app.menu.DocumentType
import app.navigation.ScreenRouters
import io.reactivex.observers.DisposableSingleObserver
import ru.syredex.android.R
import ru.syredex.android.common.managers.review.AbstractReviewManager
import ru.syredex.android.common.managers.review.PlayReviewManager
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.profile.top.ProfilePresenter
import ru.syredex.android.taxes.add.TaxDocType
import subscriber.RxSubscriber
import app.profile4.FinePreloader
import app.fines.tabs.FineTabsLoader
import user.UserProfile

class FinesPagerPresenter(
    private val context: Context,
    private val finesModel: FineTabsLoader,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val userController: UserInfoRepository,
    private val getInsuranceLinkUseCase: LinkNamesUseCase,
    private val getCustomPopupUseCase: CustomPopupRepository,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val reviewHelper: PlayReviewManager,
    private val flavorProvider: FlavorProvider,
    private val finelistWidgetModel: BannerWidgetPresenter,
    private val bonusesSyncModel: BonusesBalanceStore,
    private val stringProvider: AmountFormatter,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val navigator: ScreenRouters
) : BaseCoroutineWithRxPresenter<ScreenView>(coroutineDispatcherProvider) {

    private val argbEvaluator = ArgbEvaluator()
    /**
     * Only notifyIfNeeded reads this, and it runs only from onFirstViewAttach, so setting the flag
     * after attach has no effect.
     */
    private var needsReload: Boolean = false
    /**
     * This flag gates the email check at attach time and also blocks the review prompt in
     * requestReview.
     */
    private var isLoggedIn: Boolean = false
    private var isBusy: Boolean = false
    /**
     * A true value blocks one requestReview call, and that call resets the flag to false.
     */
    private var isReviewPending: Boolean = false
    private var isNewFinesEnabled: Boolean = false
    private var isSpecialFlavor: Boolean = false
    private var isBonusesEnabled: Boolean = false
    /**
     * Holds the latest emission of the bonus stream so handleLastBonusResult can react to a tap
     * without resubscribing. It stays null until the first emission, or for good if bonuses are
     * off.
     */
    private var lastBonusResult: BonusesBalanceStore.BalanceState? = null
    /**
     * Starts as the ALL tab and is applied to the view again after every tab rebuild in
     * loadFineTabs.
     */
    private var selectedTabId: Long = FineTabItem.Type.ALL.value.toLong()
    private val accentColor = UiUtils.getColorCompat(context, 2131099815)
    private val secondaryColor = UiUtils.getColorCompat(context, 2131099728)

    /**
     * Loads the current user once and asks for an email only when the profile is valid but its
     * email is null or empty. Load failures go to UiUtils.ignoreError instead of the view.
     */
    private fun checkUserContacts() {
        subscribeSingle(
            rxSingle { userController.loadCurrentUser() },
            object : DisposableSingleObserver<UserProfile>() {

                override fun onSuccess(user: UserProfile) {
                    checkEmail(user)
                }

                override fun onError(e: Throwable) {
                    UiUtils.ignoreError(e)
                }

                private fun checkEmail(user: UserProfile) {
                    if (user.isValid() && user.email.isNullOrEmpty()) {
                        viewState.openCollectEmailDialog()
                    }
                }
            })
    }

    private fun showBonusesState() {
        viewState.initToolbarView(isBonusesEnabled)
    }

    private fun checkContactsIfNeeded() {
        // The contact check needs both a logged-in user and the feature flag, so isLoggedIn must
        // be set before onFirstViewAttach for this to fire.
        if (isLoggedIn && featureManager.hasFeature(344)) {
            checkUserContacts()
        }
    }

    private fun notifyIfNeeded() {
        if (needsReload) {
            viewState.openNotificationSettings()
        }
    }

    private fun logTabEvent(titleRes: Int) {
        analyticsManager.emit(2131952298, mapOf(Pair("label", context.getString(titleRes))))
    }

    private fun showFlavorState() {
        viewState.showBackArrow(flavorProvider.isSpecial)
    }

    private fun showFeatureState() {
        viewState.setFabOrganizationVisibility(!featureManager.hasFeature(212))
    }

    private fun loadBonusesSync() {
        // Subscribes only if isBonusesEnabled was already set by onFirstViewAttach. Stream errors
        // and completion are ignored, so the last rendered bonus state stays on screen.
        if (isBonusesEnabled) {
            subscribeFlowable(
                bonusesSyncModel.observeState(),
                object : RxSubscriber<BonusesBalanceStore.BalanceState>() {

                    override fun onNextValue(result: BonusesBalanceStore.BalanceState) {
                        handleState(result)
                    }

                    override fun onError(e: Throwable) {}

                    override fun onCompleted() {}

                    private fun handleState(state: BonusesBalanceStore.BalanceState) {
                        // The state is cached before rendering so handleLastBonusResult acts on
                        // the same state the view shows. Loading and Init both render as loading.
                        lastBonusResult = state

                        when (state) {
                            is BonusesBalanceStore.BalanceState.Loading,
                            is BonusesBalanceStore.BalanceState.Init -> viewState.showBonusesLoading()

                            is BonusesBalanceStore.BalanceState.Complete -> {
                                // A Complete state first logs the limit under a key read from
                                // string resources, then shows that same limit.
                                analyticsManager.emit(
                                    2131952129,
                                    mapOf(
                                        Pair(
                                            stringProvider.getString(2131952905),
                                            state.result.limit
                                        )
                                    )
                                )
                                viewState.showBonusesLimit(state.result.limit)
                            }

                            is BonusesBalanceStore.BalanceState.Error -> viewState.showBonusesError()
                        }
                    }
                }
            )
        }
    }

    /**
     * Every emission rebuilds the whole tab list through loadFineTabs. The emitted count itself is
     * not passed on.
     */
    private fun loadFinesCount() {
        if (featureManager.hasFeature(319)) {
            subscribeFlowable(
                finesModel.distinctCountFlow(),
                object : RxSubscriber<Int>() {

                    override fun onNextValue(value: Int) {
                        reloadOnCountChange(value)
                    }

                    override fun onError(t: Throwable) {
                        t.printStackTrace()
                    }

                    override fun onCompleted() {}

                    private fun reloadOnCountChange(value: Int) {
                        loadFineTabs()
                    }
                }
            )
        }
    }

    /**
     * Uses the second element of each tabs() pair as a refresh flag. Every emission rebuilds the
     * tabs, and a true flag also refreshes the fine and widget sync models.
     */
    private fun loadRefreshFlag() {
        subscribeFlowable(
            finesModel.tabs().map { it.second },
            object : RxSubscriber<Boolean>() {

                override fun onNextValue(value: Boolean) {
                    handleRefreshFlag(value)
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                }

                override fun onCompleted() {}

                private fun handleRefreshFlag(value: Boolean) {
                    loadFineTabs()
                    if (value) {
                        fineSyncModel.refresh()
                        widgetSyncModel.updateWidgets()
                    }
                }
            }
        )
    }

    private fun logLabelEvent(titleRes: Int) {
        analyticsManager.emit(2131952298, mapOf(Pair("label", context.getString(titleRes))))
    }

    private fun refreshFinelistWidget() {
        // force = true asks for a banner update on every attach rather than leaving the choice to
        // the widget model.
        finelistWidgetModel.updateBanner(force = true)
    }

    fun getSelectedTabId() = selectedTabId

    /**
     * Collapses the menu first, then logs and opens the adding flow for the chosen document. Any
     * id other than the four handled here only collapses the menu.
     */
    fun onAddDocumentSelected(menuItemId: Int) {
        viewState.collapseMenu()
        val source = stringProvider.getString(2131952020)
        when (menuItemId) {
            R.id.menu_profile_info_add_driver_license -> {
                logLabelEvent(2131951651)
                // The three registration flows pass the same fixed arguments; only the
                // DocumentType differs.
                navigator.registration().openAddingScreen(
                    DocumentType.DL,
                    bundleOf(), false, false, null, source, null, false
                )
            }
            R.id.menu_profile_info_add_organization -> {
                logLabelEvent(2131951672)
                navigator.registration().openAddingScreen(
                    DocumentType.ORGANIZATION,
                    bundleOf(), false, false, null, source, null, false
                )
            }
            R.id.menu_profile_info_add_transport -> {
                logLabelEvent(2131951688)
                navigator.registration().openAddingScreen(
                    DocumentType.TRANSPORT,
                    bundleOf(), false, false, null, source, null, false
                )
            }
            R.id.menu_profile_info_add_taxes -> {
                logLabelEvent(2131951657)
                navigator.taxDocs().openAddingTaxDocs(null)
            }
        }
    }

    fun onSupportClick() {
        analyticsManager.emit(2131952394)
        navigator.taxDocs().openTaxDocs()
    }

    /**
     * Fetches the popup configured for the fine list screen. A success is shown to the view, and a
     * failure is cast to Throwable and passed to UiUtils.ignoreError.
     */
    fun loadCustomPopup() {
        presenterScope.launch {
            when (val result =
                getCustomPopupUseCase.fetchCustomPopup(Screen.FINE_LIST)) {
                is Either.Failure<*, *> -> UiUtils.ignoreError(result.failure as Throwable)
                is Either.Success -> viewState.showCustomPopup(result.success)
            }
        }
    }

    /**
     * Builds the tab items once per call, and each success pushes the list, resizes the tab views
     * and reselects selectedTabId. Several streams call this, so each of them can redraw the
     * pager. Errors are only printed.
     */
    fun loadFineTabs() {
        subscribeSingle(
            finesModel.buildTabItems(),
            object : DisposableSingleObserver<List<FineTabItem>>() {

                override fun onSuccess(fineTabItems: List<FineTabItem>) {
                    showFineTabs(fineTabItems)
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                }

                private fun showFineTabs(fineTabItems: List<FineTabItem>) {
                    viewState.setData(fineTabItems, isNewFinesEnabled)
                    // The tab count and the combined special-flavor flag go to the view together,
                    // so tab views are resized for each new list.
                    viewState.invalidateViews(fineTabItems.size, isSpecialFlavor)
                    viewState.selectTab(getSelectedTabId())
                }
            }
        )
    }

    /**
     * Maps an adding result to its flow: transport, driver license and organization open the
     * registration adding screen, and passport, SNILS and INN open tax docs with the matching
     * TaxDocType. Any other type throws IllegalArgumentException before the tab event is logged.
     */
    fun onDocumentAdded(result: ProfilePresenter.AddingResult) {
        val source = stringProvider.getString(2131952020)
        when (result.toDocumentType()) {
            DocumentType.TRANSPORT,
            DocumentType.DL,
            DocumentType.ORGANIZATION -> {
                navigator.registration().openAddingScreen(
                    result.toDocumentType(),
                    bundleOf(), false, false, null, source, null, false
                )
            }
            DocumentType.PASSPORT -> navigator.taxDocs().openAddingTaxDocs(TaxDocType.PASSPORT)
            DocumentType.SNILS -> navigator.taxDocs().openAddingTaxDocs(TaxDocType.SNILS)
            DocumentType.INN -> navigator.taxDocs().openAddingTaxDocs(TaxDocType.INN)
            else -> throw IllegalArgumentException("Unsupported DocumentType")
        }
        logTabEvent(result.getLabelRes())
    }

    fun handleLastBonusResult() {
        // Does nothing if no bonus state has arrived yet, or if the last state is Loading or Init.
        val lastState = lastBonusResult ?: return
        if (lastState is BonusesBalanceStore.BalanceState.Loading ||
            lastState is BonusesBalanceStore.BalanceState.Init
        ) {
            return
        }
        when (lastState) {
            is BonusesBalanceStore.BalanceState.Complete -> {
                // A Complete state logs the limit under the same resource key used in
                // loadBonusesSync, then opens the QR scanner with the result url. An Error state
                // asks the store to load the balance again.
                val source = stringProvider.getString(2131952905)
                analyticsManager.emit(
                    2131952128,
                    mapOf(Pair(source, lastState.result.limit))
                )
                navigator.taxDocs().openScanQr(lastState.result.url)
            }
            is BonusesBalanceStore.BalanceState.Error -> bonusesSyncModel.loadBalance()
            else -> Unit
        }
    }

    fun onRetryClick() {
        viewState.scrollInnerFragment()
    }

    fun setReviewPending(isReviewPending: Boolean) {
        this.isReviewPending = isReviewPending
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        this.isLoggedIn = isLoggedIn
    }

    fun setBusy(isBusy: Boolean) {
        this.isBusy = isBusy
    }

    fun setNeedsReload(needsReload: Boolean) {
        this.needsReload = needsReload
    }

    fun setSelectedTabId(selectedTabId: Long) {
        this.selectedTabId = selectedTabId
    }

    /**
     * Skips the prompt if in-app review is unsupported, the app is already rated, a review is
     * pending, the user is logged in or the screen is busy. Any skip also resets isReviewPending.
     */
    fun requestReview() {
        if (!reviewHelper.isInAppReviewSupported() ||
            AppRater.isRated() ||
            isReviewPending || isLoggedIn || isBusy
        ) {
            isReviewPending = false
            return
        }
        presenterScope.launch {
            when (val result = reviewHelper.requestReviewIfEligible(
                AbstractReviewManager.ReviewTarget.FINES
            )) {
                is Either.Failure<*, *> -> UiUtils.ignoreError(result.failure as Throwable)
                is Either.Success<*, *> -> {
                    // Only a Result.ReviewSuccess opens the dialog; any other success value is
                    // dropped silently.
                    result.success.let { res ->
                        if (res is Result.ReviewSuccess) {
                            viewState.openReviewDialog(res)
                        }
                    }
                }
            }
        }
    }

    /**
     * On attach, both sync models are called with false. loadRefreshFlag calls the same methods
     * without an argument when its flag is true.
     */
    fun resetSyncFlags() {
        fineSyncModel.refresh(false)
        widgetSyncModel.updateWidgets(false)
    }

    fun observeFinesCount() {
        // Subscribes only while the loader is not already loading. A value equal to NOTIFY_LIST
        // rebuilds the tabs, and any other string is ignored.
        if (!finesModel.isLoading()) {
            subscribeFlowable(
                finesModel.loadTabByType("COUNT_FINES"),
                object : RxSubscriber<String>() {

                    override fun onNextValue(value: String) {
                        handleCountChange(value)
                    }

                    override fun onError(t: Throwable) {
                        t.printStackTrace()
                    }

                    override fun onCompleted() {}

                    private fun handleCountChange(result: String) {
                        if (result == "NOTIFY_LIST") {
                            loadFineTabs()
                        }
                    }
                }
            )
        }
    }

    override fun onFirstViewAttach() {
        // The flags are read first because the calls below depend on them. For example,
        // loadBonusesSync checks isBonusesEnabled, and loadFineTabs sends isNewFinesEnabled and
        // isSpecialFlavor to the view.
        isNewFinesEnabled = featureManager.hasFeature(386)
        // This is true if either the feature flag or the flavor provider says so. showFlavorState,
        // by contrast, uses only the flavor provider.
        isSpecialFlavor = featureManager.hasFeature(427) ||
            flavorProvider.isSpecial
        isBonusesEnabled = featureManager.hasFeature(12006)

        showFlavorState()
        showBonusesState()
        loadRefreshFlag()
        loadFinesCount()
        refreshFinelistWidget()
        loadFineTabs()
        resetSyncFlags()
        loadCustomPopup()
        showFeatureState()
        notifyIfNeeded()
        checkContactsIfNeeded()
        loadBonusesSync()
    }
}
