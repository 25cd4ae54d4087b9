package ru.syredex.android.profile.top

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.commission2.ListMatcher
import app.common.AppRater
import app.common.DateUtils
import app.common.UiUtils
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.menu.MenuView
import app.ixradex.addTo
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import profile.repository.TransportInfoProvider
import profile2.UserDataSource
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.PushNotifier
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner

class ProfileMenuPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureFlags,
    private val getUserUseCase: UserDataSource,
    private val subscribeToTransportAndDlTables: TransportInfoProvider
) : BaseCoroutineWithRxPresenter<MenuView>(coroutineDispatcherProvider),
    PromoBannersListener, SupportPresenterOwner {

    private var arguments: Bundle? = null
    /**
     * Both ids are reported through bannerIds(), but setBanners displays items only from 10122.
     */
    private val bannerIds = listOf(10122, 10504)

    override lateinit var supportPresenterConnector: SupportPresenterConnector
    override lateinit var promoBannersProducer: PromoBannersProducer
    override fun bannerIds(): List<Int> = bannerIds

    private fun getCopyrightText(): String {
        // The shown year is never earlier than 2023
        val currentYear = DateUtils.currentYear().coerceAtLeast(2023)
        return context.getString(R.string.main_copyright, currentYear)
    }

    private fun refreshSupport() {
        supportPresenterConnector.onVkClicked()
    }

    private fun showFeatureHint() {
        if (featureManager.hasFeature(11002)) {
            viewState.showMeldetroProfile()
        }
    }

    private fun showCopyright() {
        viewState.setupFooter(getCopyrightText())
    }

    /**
     * Any emission for the rated key hides the rate prompt, whatever the new value is; errors are
     * only logged.
     */
    private fun observeRatedFlag() {
        UiUtils.observeOnMainThread(preferencesManager.observeKeys("sp_key_app_is_rated"))
            .subscribe(
                { viewState.showAppRate(false) },
                { e -> UiUtils.log(Log.ERROR, e.message) }
            )
            .addTo(disposables)
    }

    private fun loadSupportState() {
        subscribeToTransportAndDlTables.subscribeFlowableBuilder {
            setOnStart(false)
            setOnComplete(false)
            setOnNext { next ->
                @Suppress("UNCHECKED_CAST")
                val tables = next as Pair<List<TransportInfoProvider.TransportInfo>, List<String>>
                val transportInfos = tables.first
                val validSupportPaths = tables.second

                // mapNotNull drops transports that have no STS number yet.
                val stsNumbers = transportInfos.mapNotNull { it.stsNumber }
                val isApproved = featureManager.hasFeature(290) &&
                    ListMatcher.hasMatch(
                        validSupportPaths,
                        stsNumbers
                    )
                // A transport with a non-blank plate but a null STS number counts as in progress.
                // A blank plate with a null number does not.
                val isInProgress = transportInfos.any { it.stsNumber == null && it.grzNumber.isNotBlank() }
                val isErrorSidePathDocuments =
                    featureManager.hasFeature(301) && transportInfos.map { it.is127Error }.contains(true)

                // The badge shows if any one of the three checks holds. For example, with feature
                // 290 off, feature 301 off and one transport with a plate but no STS number, only
                // isInProgress is true, and the badge is visible.
                viewState.setVisibleDocumentsBadge(isApproved || isInProgress || isErrorSidePathDocuments)
            }
            // Errors go to ignoreError and leave the badge as it was.
            setOnError(false) { UiUtils.ignoreError(it) }
        }
    }

    /**
     * Unlike onFirstViewAttach, this runs each time a view attaches, so both the rate prompt and
     * the phone/email badge are re-evaluated.
     */
    override fun attachView(view: MenuView?) {
        super.attachView(view)
        viewState.showAppRate(AppRater.isRated().not())
        presenterScope.launch {
            val user = getUserUseCase.fetchUser()
            // The badge shows when notifications are off or the user lacks an email or msisdn.
            // Null and empty strings both count as missing.
            viewState.setVisiblePhoneEmailBadge(
                !PushNotifier.areNotificationsEnabled(context) ||
                        user.email.isNullOrEmpty() || user.msisdn.isNullOrEmpty()
            )
        }
    }

    override fun onFirstViewAttach() {
        showFeatureHint()
        showCopyright()
        observeRatedFlag()
        trackScreen()
        loadSupportState()

        promoBannersProducer.loadPromoData()
    }

    /**
     * All four link handlers return false, so this presenter handles none of these links itself.
     */
    override fun handleWebLink(url: String): Boolean = false

    override fun handleDeepLink(link: String): Boolean {
        return false
    }

    override fun handlePromoDialog(link: String): Boolean {
        return false
    }

    override fun handlePinCode(url: String): Boolean {
        return false
    }

    /**
     * Only the banner with id 10122 is shown. If it is absent or its items are null, the view is
     * left unchanged.
     */
    override fun setBanners(bannersData: List<PromoBanner>) {
        bannersData.find { it.id == 10122 }
            ?.items
            ?.let { items ->
                viewState.showBanners(items)
            }
    }

    // region Actions

    fun onItemClicked(itemId: Int) {
        // Only the settings menu item is handled; any other id is ignored.
        when (itemId) {
            R.id.mi_top_menu_settings -> viewState.openSettingsScreen()
        }
    }

    fun onHelpClick(rating: Int) {
        // A positive rating opens the store page. A negative one hides the prompt, records the app
        // as rated (the flag attachView reads through AppRater.isRated) and calls refreshSupport.
        AppRater.requestRate(
            rating,
            AppRater.RateSource.HELP,
            positiveRateAction = { viewState.openGooglePlay() },
            negativeRateAction = {
                viewState.showAppRate(false)
                AppRater.setRated(true)
                refreshSupport()
            }
        )
    }

    fun showChat() {
        viewState.navigateBack()
    }

    fun showDocuments() {
        viewState.openDocumentsScreen()
    }

    fun showSettings() {
        viewState.openMeldetroProfileScreen()
    }

    fun connectSupport() {
        supportPresenterConnector.onVkClicked()
    }

    fun onRefreshRequested() {
        refreshSupport()
    }

    fun showSupport() {
        viewState.openHelpScreen()
    }

    fun showProfileSettings() {
        viewState.openShareDialog()
    }

    // endregion

    private fun trackScreen() {
        analyticsManager.trackScreen(R.string.screen_profile)
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    companion object
}
