/*
 * Drives a tax-documents pager screen by reacting to repository streams and view callbacks. On
 * first view attach it reads a feature flag, then starts collecting the document list, the bonus
 * balance stream, a screen popup and a network callback. Each emitted document list is stored,
 * rendered with an extra AllDocuments entry when more than one exists, and starts a collection of
 * the OUTDATED refresh stream, with at most one running at a time. That stream's states toggle the
 * refresh indicator, reapply the search text, select a page by document number, show popups or
 * report errors. Pull-to-refresh, reload, resume and regained connectivity all end in refreshData,
 * which hands one autoSync flag to both the tax and widget repositories.
 */
package ru.syredex.android.taxes.pager

import analytics.AnalyticsTracker
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import api2.InternalServerException
import app.bonus.BonusesBalanceStore
import app.bonus.WidgetListRepository
import com.squareup.moshi.Moshi
import app.common.AppRater
import app.common.FlavorProvider
import app.common.ignoreError
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.custompopup.CustomPopupRepository
import app.custompopup.OrderFlagUpdater
import app.custompopup.ScreenPopupLoader
import either.Either
import app.format.AmountFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import network.NetworkException
import popup.storage.PopupEntity
import app.profile4.TaxPreloadRepository
import app.profile4.TaxPreloadRepository.RefreshState
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.managers.review.AbstractReviewManager
import ru.syredex.android.common.managers.review.PlayReviewManager
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.profile.top.ProfilePresenter
import io.reactivex.subscribers.DisposableSubscriber
import taxes2.TaxRepository
import taxes2.TaxesPagerView
import documents.GetVisibleTaxDocumentUseCase
import documents.HasUnpaidTaxesUseCase
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Some constructor parameter names do not match their types; for example stringProvider is an
 * AmountFormatter and is used here only for getString.
 */
@InjectViewState
class TaxesPagerPresenter(
    private val context: Context,
    private val stringProvider: AmountFormatter,
    private val featureManager: FeatureFlags,
    private val flavorProvider: FlavorProvider,
    private val taxesModel: TaxRepository,
    private val analyticsManager: AnalyticsTracker,
    private val widgetSyncModel: WidgetListRepository,
    private val getCustomPopupUseCase: CustomPopupRepository,
    private val hasUnpaidTaxesInHiddenInnsUseCase: HasUnpaidTaxesUseCase,
    private val getUnshownPopupsUseCase: ScreenPopupLoader,
    private val markScreenPopupAsShownUseCase: OrderFlagUpdater,
    private val getVisibleTaxDocumentUseCase: GetVisibleTaxDocumentUseCase,
    private val reviewHelper: PlayReviewManager,
    private val moshi: Moshi,
    private val bonusesSyncModel: BonusesBalanceStore,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<TaxesPagerView>(coroutineDispatcherProvider) {

    /**
     * Read only by showDocuments: while false, an empty list with feature 245 on runs the
     * hasUnpaidTaxesInHiddenInnsUseCase check.
     */
    var initialLoadDone = false
    /**
     * Read by showEmptyState, where true always leads to the add-documents combo instead of the
     * welcome screen.
     */
    var hasDocuments = false
    /**
     * Either this flag or reviewInProgress being true makes requestReviewIfNeeded return early,
     * and that early return also resets reviewInProgress to false.
     */
    var reviewRequested = false
    var reviewInProgress = false
    /**
     * Cached result of feature 12007, filled in by loadFeatureFlag; until onFirstViewAttach runs
     * it stays false for the header, bonus observation and closeSearch.
     */
    private var featureEnabled = false
    /**
     * Rebuilt by onTextChanged and replayed to the view after each Loaded refresh so the filter
     * survives reloads.
     */
    var inputText: String = ""
        private set
    /**
     * Latest list from observeDocuments, without the AllDocuments entry; page selection during
     * refresh indexes into this list.
     */
    var documents: List<TaxDocument> = emptyList()
    /**
     * Last bonus state seen; null until the first emission, and stays null when the feature is
     * off.
     */
    private var lastSyncResult: BonusesBalanceStore.BalanceState? = null
    /**
     * Lets subscribeOutdatedState skip starting a second refresh collection while one is still
     * active.
     */
    private var loadJob: Job? = null
    /**
     * The same instance must be passed to register and unregister, so it is created once per
     * presenter.
     */
    private val networkCallback = createNetworkCallback()
    /**
     * Reselected after every Loaded state and never cleared here, unlike pendingSelectNumber.
     */
    var selectedNumber: String = ""
    /**
     * One-shot selection: applied on the next Idle state and then reset to empty.
     */
    var pendingSelectNumber: String = ""

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {
        // Called for each network that becomes available, including one already connected when
        // registering, so a refresh without autoSync can run right after registration.
        override fun onAvailable(network: Network) {
            // Refresh once the network becomes available
            refreshData(autoSync = false)
        }
    }

    private fun showScreenPopup() {
        presenterScope.launch {
            // A failed fetch is swallowed, so the screen simply shows no custom dialog.
            when (val result = getCustomPopupUseCase.fetchCustomPopup(Screen.TAX_LIST)) {
                is Either.Failure -> ignoreError(result.failure)
                is Either.Success -> {
                    val popupData = result.success
                    viewState.showCustomBottomDialog(popupData)
                }
            }
        }
    }

    private fun showPopups() {
        presenterScope.launch {
            // The result carries an optional screen popup and a list of doc popups for the tax
            // list screen.
            val popups = getUnshownPopupsUseCase.loadScreenPopups(Screen.TAX_LIST)

            // Only the screen popup is marked as shown, and this happens before the view is asked
            // to display it; doc popups are not marked here.
            popups.screenPopup?.let { markPopupAsShown(it) }

            // The screen popup argument may be null and the doc popup list may be empty; both are
            // converted with moshi.
            viewState.showPopups(
                popups.screenPopup?.toPopup(moshi) as ScreenPopup?,
                popups.docPopups.map { it.toPopup(moshi) as DocPopup }
            )
        }
    }

    private fun loadFeatureFlag() {
        // This one flag controls header visibility, whether bonus balance is observed, and the
        // value passed to closeSearch.
        featureEnabled = featureManager.hasFeature(12007)
    }

    private fun applyFeatureFlag() {
        viewState.setHeaderVisible(featureEnabled)
    }

    private suspend fun markPopupAsShown(popup: PopupEntity) {
        markScreenPopupAsShownUseCase.markOrdersSeen(popup)
    }

    private fun showEmptyState() {
        // Help needs both the flavor status and feature 388; e.g. flavor on, feature off gives
        // showHelp false and opens the combo.
        val showHelp = flavorProvider.isFlavorStatusEnabled() && featureManager.hasFeature(388)
        when {
            hasDocuments || !showHelp -> viewState.openAddTaxDocsCombo()
            else -> viewState.openWelcomeFragment()
        }
    }

    private fun subscribeOutdatedState() {
        // Each document emission calls this, so the guard keeps a single collection alive instead
        // of stacking one per emission.
        if (loadJob?.isActive == true) return
        loadJob = presenterScope.launch {
            // collect suspends until the refresh stream finishes, which keeps loadJob active for
            // that whole time.
            taxesModel.refresh(TaxPreloadRepository.RefreshMode.OUTDATED).collect { state ->
                when (state) {
                    is RefreshState.Loading -> {
                        viewState.setRefreshing(true)
                        viewState.hideErrorLayout()
                    }

                    is RefreshState.Idle -> {
                        // Idle consumes the pending selection against the stored documents.
                        selectPendingDocument(documents)
                    }

                    is RefreshState.Loaded -> {
                        viewState.setRefreshing(false)

                        // A blank query is not replayed, so an empty search does not reset the
                        // view's filter.
                        if (inputText.isNotBlank()) {
                            viewState.search(inputText)
                        }

                        // Runs on every Loaded state, so popups may be requested more than once
                        // per screen session.
                        selectDocumentByNumber(selectedNumber, documents)
                        showPopups()
                    }

                    is RefreshState.Error -> {
                        viewState.setRefreshing(false)
                        // Only errors from this stream reach handleError; other coroutines here
                        // swallow theirs.
                        handleError(state.throwable)
                    }
                }
            }
        }
    }

    private fun trackError() {
        analyticsManager.trackTaxEvent(R.string.something_went_wrong, AnalyticsTracker.Type.ERROR)
    }

    private fun handleError(throwable: Throwable) {
        // The view is told first, then analytics, then the throwable is passed to ignoreError.
        reportErrorToView(throwable)
        trackError()
        ignoreError(throwable)
    }

    private fun setBackButtonVisibility() {
        viewState.setBackButtonVisible(flavorProvider.isBackArrowVisible)
    }

    private fun reportErrorToView(throwable: Throwable) {
        // Maps the exception type to a numeric code; e.g. ConnectException gives 1,
        // NetworkException 2, InternalServerException 3, anything else 0.
        val errorCode = when (throwable) {
            is UnknownHostException, is ConnectException, is SSLException -> 1
            is NetworkException -> 2
            is InternalServerException -> 3
            else -> 0
        }
        // Only InternalServerException supplies a message; for all other errors the bundle holds a
        // null message.
        val errorMessage = if (throwable is InternalServerException) throwable.error.message else null
        viewState.showError(
            bundleOf(
                "bundle_error_code" to errorCode,
                "bundle_error_message" to errorMessage,
            )
        )
    }

    private fun checkUnpaidTaxesInHiddenInns() {
        presenterScope.launch {
            // A failed check falls back to the empty state, the same as a false result.
            when (val result = hasUnpaidTaxesInHiddenInnsUseCase.execute()) {
                is Either.Failure -> {
                    ignoreError(result.failure)
                    showEmptyState()
                }

                is Either.Success -> {
                    if (result.success) {
                        viewState.openDocsFragment()
                    } else {
                        showEmptyState()
                    }
                }
            }
        }
    }

    private fun showLabelMessage(label: String) {
        analyticsManager.emit(
            R.string.message_showing,
            mapOf(
                "label" to label
            )
        )
    }

    private fun observeBonusesSync() {
        // With the feature off nothing is subscribed, so lastSyncResult stays null and
        // onSyncResultShown does nothing.
        if (featureEnabled) {
            subscribeFlowable(bonusesSyncModel.observeState(), object : DisposableSubscriber<BonusesBalanceStore.BalanceState>() {
                override fun onNext(state: BonusesBalanceStore.BalanceState) {
                    lastSyncResult = state
                    // Loading and Init both show the shimmer; Complete shows the limit and Error
                    // shows an empty count.
                    when (state) {
                        is BonusesBalanceStore.BalanceState.Loading,
                        is BonusesBalanceStore.BalanceState.Init -> viewState.showShimmer()
                        is BonusesBalanceStore.BalanceState.Complete -> {
                            val param = stringProvider.getString(R.string.analytic_param_points)
                            // The analytics parameter name comes from a string resource, and its
                            // value is the balance limit that is also displayed.
                            analyticsManager.emit(R.string.analytic_event_active_points, mapOf(param to state.result.limit))
                            viewState.showCount(state.result.limit)
                        }
                        is BonusesBalanceStore.BalanceState.Error -> viewState.showEmptyCount()
                    }
                }

                // Errors and completion end the stream without any view change; the last shown
                // state remains.
                override fun onError(error: Throwable) {}
                override fun onComplete() {}
            })
        }
    }

    private fun showDocuments(list: List<TaxDocument>) {
        // An empty list never reaches showDocs, so the pager keeps whatever it showed before.
        if (list.isEmpty()) {
            if (featureManager.hasFeature(245)) {
                // With feature 245 on and initialLoadDone true, an empty list leads to no view
                // call at all.
                if (!initialLoadDone) {
                    checkUnpaidTaxesInHiddenInns()
                }
            } else {
                showEmptyState()
            }
        } else {
            // With several documents an "all documents" item goes first
            val addItems = if (list.size > 1) {
                // The extra entry has a blank number, so selectDocumentByNumber can never match
                // it.
                listOf<TaxDocument>(AllDocuments(displayName = stringProvider.getString(R.string.all_taxpayers)))
            } else {
                emptyList()
            }
            // E.g. three documents give four pages with tabs shown; one document gives one page
            // and hidden tabs.
            viewState.showDocs(addItems + list)
            viewState.setTabLayoutVisible(list.size > 1)
        }
    }

    private fun observeDocuments() {
        presenterScope.launch {
            taxesModel.observeDocuments()
                .collect {
                    // Any new emission clears a previous error view before rendering.
                    viewState.hideErrorView()
                    documents = it
                    showDocuments(it)
                    // Called for every emission; loadJob keeps it from starting duplicates.
                    subscribeOutdatedState()
                }
        }
    }

    private fun selectPendingDocument(list: List<TaxDocument>) {
        selectDocumentByNumber(pendingSelectNumber, list)
        // Cleared whether or not a match was found, so a missing number is not retried.
        pendingSelectNumber = ""
    }

    // Positions shift by one when the "all documents" item is shown
    private fun selectDocumentByNumber(number: String, list: List<TaxDocument>): Int {
        // Returns -1 for a blank number, an empty list or no match, otherwise the pager position.
        if (number.isBlank() || list.isEmpty()) return -1
        val index = list.indexOfFirst { it.number == number }
        // indexOfFirst yields -1 when nothing matches, which fails this range check.
        if (index !in list.indices) return -1
        // E.g. list of three with the match at index 0 gives position 1, because AllDocuments
        // occupies position 0.
        val pos = if (list.size > 1) index + 1 else index
        // A single document has no tabs, so its position 0 is returned without selecting a page.
        if (list.size > 1) viewState.selectPage(pos)
        return pos
    }

    private fun registerNetworkListener() {
        val networkConnectivityStateHandler =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkRequest = NetworkRequest.Builder().build()
        // If the service lookup returns null, no callback is registered and connectivity changes
        // trigger no refresh.
        networkConnectivityStateHandler?.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun unregisterNetworkListener() {
        // unregisterNetworkCallback throws if the callback is not registered, so any failure here
        // is swallowed.
        try {
            val networkConnectivityStateHandler =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            networkConnectivityStateHandler?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            ignoreError(e)
        }
    }

    fun onDocumentAdded(result: ProfilePresenter.AddingResult) {
        // The document type is derived once for navigation and again as the analytics label.
        viewState.openAddScreen(result.toDocumentType())
        showLabelMessage(result.toDocumentType().value)
    }

    fun onFeatureReady() {
        viewState.closeSearch(featureEnabled)
    }

    fun onPullToRefresh() {
        // Explicit user refreshes pass autoSync true; resume and network callbacks pass false.
        refreshData(autoSync = true)
    }

    fun onSyncResultShown() {
        // Complete emits analytics and opens the balance URL, Error retries the balance load, and
        // Loading, Init or null do nothing.
        when (val result = lastSyncResult) {
            !is BonusesBalanceStore.BalanceState.Loading,
            !is BonusesBalanceStore.BalanceState.Init -> {
                when (result) {
                    is BonusesBalanceStore.BalanceState.Complete -> {
                        val param = stringProvider.getString(R.string.analytic_param_points)
                        analyticsManager.emit(R.string.analytic_event_active_bonuses, mapOf(param to result.result.limit))
                        viewState.openUrl(result.result.url)
                    }
                    is BonusesBalanceStore.BalanceState.Error -> {
                        // A reload here pushes new states into the subscriber in
                        // observeBonusesSync when it is active.
                        bonusesSyncModel.loadBalance()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    fun onHelpClicked() {
        analyticsManager.emit(R.string.credits_debts_and_taxes_show_help)
        viewState.showBottomSheet()
    }

    fun onDocumentSelected(document: TaxDocument) {
        // Selection is only forwarded to the use case; the presenter does not change the view
        // here.
        getVisibleTaxDocumentUseCase.select(document)
    }

    fun onReloadClick() {
        refreshData(autoSync = true)
    }

    fun onAddDocumentClicked() {
        viewState.openSearch()
    }

    fun onRetryFeature() {
        viewState.closeSearch(featureEnabled)
    }

    fun onTextChanged(
        before: String,
        old: String,
        new: String,
        after: String
    ) {
        // The new text is assembled from the text before, the inserted part and the text after;
        // old is not used.
        inputText = before + new + after
        viewState.search(inputText)
    }

    fun onScreenResumed() {
        // The review request runs before the refresh is triggered on each resume.
        requestReviewIfNeeded()
        refreshData(autoSync = false)
    }

    fun refreshData(autoSync: Boolean) {
        // The same flag goes to both repositories, the tax repository first.
        taxesModel.setAutoSync(autoSync)
        widgetSyncModel.updateWidgets(autoSync)
    }

    fun requestReviewIfNeeded() {
        // Skips when in-app review is unsupported, the app is already rated, or a flag is set.
        if (!reviewHelper.isInAppReviewSupported() || AppRater.isRated() || reviewRequested || reviewInProgress) {
            reviewInProgress = false
            return
        }
        presenterScope.launch {
            // Failures are swallowed and Result.Empty shows nothing; only ReviewSuccess reaches
            // the view.
            when (val result = reviewHelper.requestReviewIfEligible(AbstractReviewManager.ReviewTarget.TAXES)) {
                is Either.Failure -> ignoreError(result.failure)
                is Either.Success -> {
                    when (val reviewState = result.success) {
                        is Result.ReviewSuccess -> {
                            viewState.showReviewSuccess(reviewState)
                        }
                        is Result.Empty -> {}
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The network callback is unregistered before the base class tears down the presenter.
        unregisterNetworkListener()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        // Must run first, since applyFeatureFlag and observeBonusesSync read featureEnabled.
        loadFeatureFlag()
        setBackButtonVisibility()
        applyFeatureFlag()
        observeBonusesSync()
        observeDocuments()
        showScreenPopup()
        registerNetworkListener()
    }

    companion object

    /**
     * Synthetic pager entry placed before real documents when there are several; it is a
     * TaxDocument with a blank number.
     */
    class AllDocuments(
        override val number: String = "",
        val displayName: String = ""
    ) : TaxDocument {

        /**
         * Always empty, since this entry stands for no single document.
         */
        override val series: String get() = ""

        /**
         * Field order here must match the read order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(number)
            parcel.writeString(displayName)
        }

        override fun describeContents(): Int = 0

        /**
         * Equal when number and displayName match, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AllDocuments) return false
            if (number != other.number) return false
            if (displayName != other.displayName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = number.hashCode()
            result = 31 * result + displayName.hashCode()
            return result
        }

        override fun toString(): String {
            return "AllDocuments(number=$number, displayName=$displayName)"
        }

        /**
         * Android finds a Parcelable's creator through a static field named CREATOR, which this
         * named companion provides.
         */
        companion object CREATOR : Parcelable.Creator<AllDocuments> {
            override fun createFromParcel(parcel: Parcel): AllDocuments {
                // Reads number then displayName; both were written from non-null properties, so
                // the non-null assertions hold for parcels produced by writeToParcel.
                return AllDocuments(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AllDocuments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
