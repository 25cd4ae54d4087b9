/*
 * Runs a tax data refresh and publishes its progress as RefreshState values on a shared flow.
 * observeState can start a refresh, then returns the flow. refresh skips the call while one is
 * running and, unless forced, runs only if the stored time is more than an hour old.
 * startAutoUpdate chains loading profiles, payment types and the tax preload, then four concurrent
 * loads; the first Failure skips every later step. preloadTaxes syncs local tax rows with the API
 * list and replaces the united taxes. StatsCollector records phase times relative to the refresh
 * start and sends them to analytics.
 */
package app.profile4

import android.content.Context
import analytics.AnalyticsTracker
import api2.ApiService
import app.bonus.BonusesBalanceStore
import app.common.ElapsedRealtimeClock
import app.common.ignoreError
import app.core.ContextOffersRepository
import app.core.CrashlyticsLogger
import app.core.PreferencesManager
import app.core.WidgetsCacheRepository
import app.custompopup.PopupRepository
import app.loaders.WidgetsLoader
import app.payment.mvp.TaxRepository
import either.Either
import either.flatMapSuspend
import either.map
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import profile.repository.ProfileSync
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.common.network.response.PreloadResponse
import ru.syredex.android.common.network.response.TaxesUnitedResponse
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.payment.PaymentTypesModel
import xe.mapToIds
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class TaxPreloadRepository(
    private val context: Context,
    private val preloadModel: PreloadRepository,
    private val paymentTypesModel: PaymentTypesModel,
    private val database: Database,
    private val apiService: ApiService,
    private val preferencesManager: PreferencesManager,
    private val offersManager: ContextOffersRepository,
    private val widgetsByScreenManager: WidgetsCacheRepository,
    private val systemClockProvider: ElapsedRealtimeClock,
    private val syncProfileDocsUseCase: ProfileSync,
    private val getPopupsUseCase: PopupRepository,
    private val crashlyticsManager: CrashlyticsLogger,
    private val bonusesSyncModel: BonusesBalanceStore,
    taxesListModel: TaxRepository,
    analyticsManager: AnalyticsTracker,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) {
    /**
     * Holds the running refresh so that a new startAutoUpdate cancels the previous coroutine
     * before it launches another.
     */
    private var refreshJob: Job? = null
    /**
     * The dispatcher is resolved on the first getScope call and reused after that.
     */
    private val lazyScope = lazy { coroutineDispatcherProvider.dispatcher() }

    private var isNotificationEnabled = { PushNotifier.areNotificationsEnabled(context) }
    /**
     * A replay of one gives each new collector the latest state at once, and two extra slots let
     * tryEmit succeed while collectors lag by up to that many values.
     */
    private val eventFlow = MutableSharedFlow<RefreshState>(1, 2)
    private val documentCountProvider = taxesListModel::countDocuments

    private val stats = StatsCollector(context, analyticsManager, systemClockProvider)

    /**
     * Read by the caller of refresh and written from the refresh coroutine, so writes must be
     * visible across threads.
     */
    @Volatile
    private var isRefreshing = false

    init {
        // Seeds the replay cache so a collector that arrives before any refresh sees Loaded.
        eventFlow.tryEmit(RefreshState.Loaded)
    }

    fun refresh(force: Boolean = true) {
        // The flag is set in startAutoUpdate and cleared in both result branches, so calls made
        // during a refresh are dropped.
        if (isRefreshing) return

        // When force is false, the refresh runs only if isAutoUpdateDue reports that more than an
        // hour has passed.
        if (force || isAutoUpdateDue()) {
            startAutoUpdate()
        }
    }

    private fun updateNotificationSettings() {
        // Fire-and-forget: onErrorComplete swallows any error, and nothing waits for the call to
        // finish.
        apiService.setPushNotificationState(isNotificationEnabled())
            .onErrorComplete()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    fun resetState() {
        eventFlow.tryEmit(RefreshState.Loaded)
    }

    private fun saveAutoUpdateTime() {
        GlobalScope.launch {
            // Stores elapsed-realtime milliseconds, which isAutoUpdateDue later compares against
            // the current clock.
            preferencesManager.putLong(
                PARAMS_LAST_AUTO_UPDATE,
                systemClockProvider.elapsedMillis()
            )
        }
    }

    private suspend fun fetchDocumentCount(): Either<Exception, Any> {
        return syncProfileDocsUseCase.loadProfiles()
    }

    private fun isAutoUpdateDue(): Boolean {
        // The default of 0 means never updated. For example, with last=1_000_000 and
        // now=4_700_000, diff=3_700_000 exceeds 3_600_000, so the update is due. abs treats a
        // stored time that is later than now like the same gap in the past.
        val lastAutoUpdate = preferencesManager.getLong(PARAMS_LAST_AUTO_UPDATE, 0)
        val diff = systemClockProvider.elapsedMillis() - lastAutoUpdate
        return AUTO_UPDATE_FREQUENCY < abs(diff)
    }

    private fun startAutoUpdate() {
        isRefreshing = true
        stats.start()
        updateNotificationSettings()

        refreshJob?.cancel()
        refreshJob = GlobalScope.launch {
            withContext(getScope()) {
                eventFlow.emit(RefreshState.Loading)

                // Zeroing the time at the start means a failed or empty refresh leaves the next
                // OUTDATED call due. Only a non-empty success writes the time again.
                clearAutoUpdateTime()

                // Each flatMapSuspend runs only after a Success, so the first Failure passes
                // straight to the when below.
                val result = fetchDocumentCount()
                    .flatMapSuspend {
                        // Idle is emitted once the profile load succeeds and before payment types
                        // are fetched.
                        eventFlow.emit(RefreshState.Idle)
                        paymentTypesModel.fetchPaymentTypes()
                    }
                    .flatMapSuspend { preloadTaxes({ response -> stats.onPreloadFinished(response.emptyData) }, false, null) }
                    .sequenceFlatMapSuspend { response ->
                        listOf(
                            async { offersManager.startLoadingTaxes() },
                            async { widgetsByScreenManager.refreshWidgets(WidgetsLoader.LoadParams(WidgetsLoader.Screen.TAX_LIST)) },
                            async { widgetsByScreenManager.refreshWidgets(WidgetsLoader.LoadParams(WidgetsLoader.Screen.TAX_DETAILS)) },
                            async { async { getPopupsUseCase.fetchPopups(Screen.TAX_LIST) } }
                        ).forEach { task -> task.await() }
                        response
                    }

                when (result) {
                    is Either.Failure -> {
                        // The flag is cleared before the error is emitted, so a collector reacting
                        // to Error can start a new refresh.
                        val error = result.failure
                        isRefreshing = false
                        stats.sendStats(true)
                        crashlyticsManager.logException(error)
                        error.ignoreError()
                        eventFlow.tryEmit(RefreshState.Error(error))
                    }
                    is Either.Success -> {
                        val response = result.success
                        isRefreshing = false
                        stats.sendStats(false)
                        bonusesSyncModel.loadBalance()

                        // An empty response leaves the stored time at 0, so the next OUTDATED
                        // refresh runs again.
                        if (response.emptyData.not()) {
                            saveAutoUpdateTime()
                        }

                        eventFlow.tryEmit(RefreshState.Loaded)
                    }
                }
            }
        }
    }

    fun clearAutoUpdateTime() {
        preferencesManager.putLong(PARAMS_LAST_AUTO_UPDATE, 0)
    }

    /**
     * Performs the same write from a coroutine on the dispatcher, not on the calling thread.
     */
    fun clearAutoUpdateTimeAsync() {
        GlobalScope.launch { withContext(getScope()) { clearAutoUpdateTime() } }
    }

    fun observeState(refreshMode: RefreshMode): Flow<RefreshState> {
        // NO_REFRESH only returns the flow, and the replayed value then gives the current state.
        when (refreshMode) {
            RefreshMode.FORCED -> refresh()
            RefreshMode.OUTDATED -> refresh(force = false)
            else -> Unit
        }

        return eventFlow.asSharedFlow()
    }

    suspend fun preloadTaxes(
        onPreload: ((PreloadResponse) -> Unit)?,
        updateLastAutoUpdateTime: Boolean,
        preloadResponse: PreloadResponse?
    ): Either<Exception, PreloadResponse> {
        // With no documents, only local data is prepared, and an empty PreloadResponse is returned
        // without a network call. Otherwise a supplied preloadResponse is used, or the "tax"
        // preload is fetched, and onPreload is invoked only on that fetched path.
        val docCount = documentCountProvider()
        return (if (docCount <= 0) {
            database.taxDao().loadAllDocuments()
            database.taxUnitedDao().prepare()
            Either.Success(PreloadResponse() to docCount)
        } else preloadResponse?.let { Either.Success(it to docCount) }
            ?: preloadModel.fetchPreload("tax")
                .map { onPreload?.invoke(it); it }
                .map { it to docCount })
            .flatMapSuspend { (response, docs) ->
                when {
                    // When the response does not ask for the tax list, both list syncs are
                    // skipped.
                    response.taxeslist.not() -> Either.Success(response)
                    // The result of loading the united taxes does not affect the returned response
                    else -> loadTaxes(docs)
                        .sequenceFlatMapSuspend { loadDocumentsIfNeeded() }
                        .map { response }
                }.also {
                    // Runs whatever the inner Either is, so the time can be saved even when the
                    // list sync failed.
                    if (response.emptyData.not() && updateLastAutoUpdateTime) {
                        saveAutoUpdateTime()
                    }
                }
            }
    }

    private suspend fun loadTaxes(docs: Int): Either<Exception, Unit> {
        // A document count of 0 skips the API and only loads local documents.
        return if (docs != 0) {
            syncTaxes().sequenceFlatMapSuspend { taxes ->
                withContext(getScope()) {
                    val dbTaxes = database.taxDao().clearDocuments().mapToIds()
                    // Only API taxes with a positive amount are kept and inserted.
                    val apiTaxes = taxes.filter { it.amount > 0 }
                    // Removal is made by document. Example: the DB holds A(doc1), B(doc1) and
                    // C(doc2), and the API keeps A and C. B is missing, so doc1 is collected and
                    // both A and B are removed; then A and C are inserted. contains depends on Tax
                    // equality.
                    database.taxDao().removeDocuments(dbTaxes.filterNot(apiTaxes::contains).map(Tax::document).let { tapDocs ->
                        dbTaxes.filter { it.document in tapDocs }.map(Tax::id)
                    })
                    database.taxDao().insertDocuments(apiTaxes.map(Tax::toDto))
                }
            }
        } else {
            database.taxDao().loadAllDocuments()
            Either.Success(Unit)
        }
    }

    private fun getScope(): CoroutineDispatcher {
        return lazyScope.value
    }

    suspend fun loadDocumentsIfNeeded(docs: Int? = null): Either<Exception, Unit> {
        // With no argument, the count is read fresh from the provider.
        val documentCount = docs ?: documentCountProvider()
        return if (documentCount != 0) {
            syncProfileDocs().sequenceFlatMapSuspend { data ->
                database.taxUnitedDao().replaceAll(
                    withContext(getScope()) { data.taxes.map(TaxUnited::toModel) }
                )
            }
        } else {
            database.taxUnitedDao().prepare()
            Either.Success(Unit)
        }
    }

    private suspend fun syncProfileDocs(): Either<Exception, TaxesUnitedResponse> {
        return apiService.getUnitedTaxes()
    }

    private suspend fun syncTaxes(): Either<Exception, List<Tax>> {
        return apiService.getTaxesList("all")
            .sequenceFlatMapSuspend { data ->
                data.taxes.also { withContext(getScope()) { stats.onSyncFinished(it.isEmpty()) } }
            }
    }

    private class StatsCollector(
        private val context: Context,
        private val analytics: AnalyticsTracker,
        private val clock: ElapsedRealtimeClock
    ) {
        /**
         * Set by start; each stored time is reported as whole seconds since this base.
         */
        private var baseTimeMillis = 0L
        private var preloadTime: Long? = null
        private var syncTime: Long? = null
        private var sendTime: Long? = null
        private var preloadSuccess: Boolean? = null
        private var syncSuccess: Boolean? = null

        /**
         * Clears every phase, so sendStats reports only the phases reached since the last start.
         */
        private fun reset() {
            preloadTime = null
            syncTime = null
            sendTime = null
            preloadSuccess = null
            syncSuccess = null
        }

        fun start() {
            baseTimeMillis = clock.elapsedMillis()
            reset()
            analytics.emit(R.string.event_tax_update_started)
        }

        private fun Long?.toSeconds() = this?.let {
            // Truncates the result. For example, a base of 10_000 and a time of 12_500 give 2
            // seconds.
            TimeUnit.MILLISECONDS.toSeconds(it - baseTimeMillis)
        }

        fun onPreloadFinished(isEmptyData: Boolean) {
            preloadTime = clock.elapsedMillis()
            preloadSuccess = isEmptyData
        }

        fun onSyncFinished(isEmpty: Boolean) {
            syncTime = clock.elapsedMillis()
            syncSuccess = isEmpty
        }

        /**
         * Each time and status is added only if that phase ran, while the error flag is always
         * included.
         */
        fun sendStats(isError: Boolean) {
            sendTime = clock.elapsedMillis()

            val params = mutableMapOf<String, Any>()

            preloadTime.toSeconds()?.let { params += context.getString(R.string.param_preload_time_sec) to it }
            syncTime.toSeconds()?.let { params += context.getString(R.string.param_list_sync_time_sec) to it }
            sendTime.toSeconds()?.let { params += context.getString(R.string.param_refresh_time_sec) to it }

            preloadSuccess?.let { params += context.getString(R.string.param_preload_status) to it }
            syncSuccess?.let { params += context.getString(R.string.param_list_sync_status) to it }

            params += context.getString(R.string.param_error) to isError
            analytics.emit(R.string.event_tax_update_ended, params)
        }
    }

    companion object {
        private const val PARAMS_LAST_AUTO_UPDATE = "last_tax_auto_update"
        /**
         * One hour, which is 3_600_000 ms.
         */
        private val AUTO_UPDATE_FREQUENCY = TimeUnit.HOURS.toMillis(1)
    }

    sealed class RefreshState {
        object Loading : RefreshState()
        object Loaded : RefreshState()
        object Idle : RefreshState()
        data class Error(val throwable: Throwable) : RefreshState()

        override fun toString(): String {
            /**
             * Yields the simple class name, such as "Loading". For Error, the throwable is left
             * out of the string.
             */
            return javaClass.simpleName
        }
    }

    enum class RefreshMode {
        NO_REFRESH,
        OUTDATED,
        FORCED
    }
}
