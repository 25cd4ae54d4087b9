/*
 * Preloads the user's profile and the fines and orders tied to each stored document, and publishes
 * the progress through a StateFlow. refresh starts the work on GlobalScope. startPreloadJob
 * cancels any earlier job, then fetches and saves the profile, and syncProfile requests the
 * preload data. That request sends one fines call per transport, driver licence and INN, then
 * prunes obsolete rows and records the auto-update time. Each fines response is merged into the
 * database while local flags such as isNewFine are kept, and its ids go into the shared
 * loadedState maps; a copy of those maps is emitted after every document. The volatile state field
 * gates refresh: a run in PRELOAD is never restarted, a run in LOADING restarts only on a forced
 * refresh, and an unforced refresh after success waits an hour.
 */
package app.profile4

import app.fines3.Hash as LookupHash
import app.common.UiUtils
import either.Either
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.syredex.android.common.network.response.FineListResponse
import ru.syredex.android.common.network.response.PreloadResponse
import ru.syredex.android.common.network.response.ProfileListResponse
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.profile.entities.Profile
import analytics.AnalyticsTracker
import android.content.Context
import api2.ApiService
import app.bonus.BonusesBalanceStore
import app.cache.CacheGroup
import app.core.ContextOffersRepository
import app.core.CrashlyticsLogger
import app.core.FeatureFlags
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import either.onFailureSuspend
import either.map
import either.mapSuspend
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.hash.HashEntity
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.ProfileDocument
import ru.syredex.android.profile.entities.Transport
import tuples.pairWith
import tuples.quadrupleWith
import tuples.tripleWith
import app.database.provider.FinesStore
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.driverlicense.DriverLicenseEntity
import app.organization.OrganizationEntity
import app.passport.data.PassportEntity
import app.inn2.InnEntity
import either.flatMapSuspend
import either.sequenceFlatMapSuspend
import app.order.OrderEntity
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.reactive.awaitFirst

/**
 * Оркестратор загрузки штрафов/заказов:
 *  - Получает профиль и сохраняет его вместе с документами в БД.
 *  - Загружает штрафы и заказы по документам и накапливает состояние загрузки.
 */
class FinePreloader internal constructor(
    private val context: Context,
    private val preloadModel: PreloadRepository,
    private val paymentTypesModel: PaymentTypesModel,
    private val analyticsManager: AnalyticsTracker,
    private val database: Database,
    private val apiService: ApiService,
    private val memCache: CacheGroup,
    private val preferencesManager: PreferencesManager,
    private val removeDeadFinesAndOrderUseCase: FinesStore,
    private val offersManager: ContextOffersRepository,
    private val featureManager: FeatureFlags,
    private val crashlyticsManager: CrashlyticsLogger,
    private val bonusesSyncModel: BonusesBalanceStore,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    /**
     * Starts as an empty Complete so that shouldAutoUpdate can allow an unforced refresh before
     * any run has happened. Only this class writes it; callers get a read-only view from
     * getStateAsFlow.
     */
    private val stateFlow = MutableStateFlow<PreloadState>(PreloadState.Complete())
    /**
     * Holds the launched preload coroutine so that the next startPreloadJob can cancel it before
     * starting another.
     */
    private var job: Job? = null

    /**
     * Read by refresh on a GlobalScope coroutine and written from preload coroutines, so it is
     * marked volatile. It is set to PRELOAD in startPreloadJob and to LOADING in
     * LoadingStateStarter. It returns to COMPLETE in AutoUpdateLauncher, or in syncProfile when
     * the chain fails.
     */
    @Volatile
    private var state: LoadState = LoadState.COMPLETE

    /**
     * One instance is reused for the whole lifetime and a copy of it is published after each
     * document finishes; its maps keep entries from earlier runs unless overwritten.
     */
    private val loadedState: PreloadState.LoadedMaps = PreloadState.LoadedMaps()

    /**
     * Start mark for the "preload" and "full" duration metrics. It is set when the job starts and
     * set again at the start of syncProfile, so both metrics are measured from after the profile
     * has been loaded.
     */
    private var lastUpdateTime: Long = 0L

    companion object

    /**
     * Pairs a document id with its stored isFinesLoaded flag. sendNotificationCounts reports the
     * negation of that flag as the first-load parameter.
     */
    private data class DocumentLoadInfo(val id: Long, val isFinesLoaded: Boolean) {
        override fun toString(): String = "Document(id=$id, isFinesLoaded=$isFinesLoaded)"
    }

    private data class RemoveData(
        val transportIds: List<Long>,
        val dlIds: List<Long>,
        val innIds: List<Long>,
        val passportIds: List<Long>,
        val organizationIds: List<Long>
    )

    /**
     * Values emitted on stateFlow: Idle marks a run or a document that has started, LoadedMaps
     * carries per-document progress, Complete carries ids or marks the end, and Failed carries the
     * error.
     */
    sealed class PreloadState {
        object Idle : PreloadState()

        // Всегда считается новым значением, чтобы StateFlow пропускал каждое обновление
        class LoadedMaps(
            val car: HashMap<Long, PreloadState> = HashMap(),
            val dl: HashMap<Long, PreloadState> = HashMap(),
            val inn: HashMap<Long, PreloadState> = HashMap()
        ) : PreloadState() {
            /**
             * With equals always false, every snapshot counts as a change, even when its maps
             * match the previous one.
             */
            override fun equals(other: Any?): Boolean = false

            override fun hashCode(): Int = Random.nextInt()

            override fun toString(): String = "Document(car=$car, dl=$dl, inn=$inn)"
        }

        /**
         * At run level it is emitted with empty sets. Per document it holds the fine and order ids
         * taken from that document's response, which buildCompleteState merges.
         */
        data class Complete(
            val fineIds: Set<Long> = emptySet(),
            val ordersIds: Set<Long> = emptySet()
        ) : PreloadState()

        data class Failed(val throwable: Throwable) : PreloadState() {
            override fun toString(): String = "Error(throwable=$throwable)"
        }
    }

    /**
     * Order of a normal run: COMPLETE, then PRELOAD, then LOADING, then back to COMPLETE.
     */
    enum class LoadState {
        COMPLETE,
        PRELOAD,
        LOADING,
    }

    /**
     * Seconds from lastUpdateTime to the preload response, truncated by toSeconds; for example
     * 2999 ms is reported as 2.
     */
    private fun reportPreloadDuration() {
        val now: Long = System.currentTimeMillis()
        logPreloadMetrics(preload = TimeUnit.MILLISECONDS.toSeconds(now - lastUpdateTime))
    }

    /**
     * Measures from the caller's own start mark, so each document's fines request is timed
     * separately.
     */
    private fun reportElapsedSince(updateTime: Long) {
        val now: Long = System.currentTimeMillis()
        logPreloadMetrics(finelist = TimeUnit.MILLISECONDS.toSeconds(now - updateTime))
    }

    /**
     * Called only after the whole syncProfile chain has succeeded, so it covers the preload
     * request, all fines loads and the clean-up.
     */
    private fun reportSecondsSinceUpdate() {
        val now: Long = System.currentTimeMillis()
        logPreloadMetrics(full = TimeUnit.MILLISECONDS.toSeconds(now - lastUpdateTime))
    }

    /**
     * Counts the unpaid fines that are not deleted by the user and not part of an order, plus the
     * unpaid orders that are neither deleted nor closed. For example, 3 such fines with 1 new and
     * 2 such orders with none new give fines_count 5 and new_count 1. The response is returned
     * unchanged so the call can sit in the processFineList chain.
     */
    private suspend fun sendNotificationCounts(
        document: DocumentLoadInfo,
        type: LookupHash.LookupType,
        response: FineListResponse
    ): FineListResponse {
        val unpaidFines = response.fines?.filter {
            it.fineStatus == "notpaid" && !it.isDeletedByUser && !it.isOrderFine
        } ?: emptyList()
        val unpaidOrders = response.orders?.filter {
            it.isNotPaid && !it.deletedByUser && !it.closedByUser
        } ?: emptyList()
        val finesCount = unpaidFines.size + unpaidOrders.size
        val newCount = unpaidFines.count { it.isNewFine } + unpaidOrders.count { it.isNewOrder }
        analyticsManager.emit(
            R.string.evt_notification_counts,
            mapOf(
                context.getString(R.string.analytics_param_fines_count) to finesCount,
                context.getString(R.string.analytics_param_new_count) to newCount,
                context.getString(R.string.analytics_param_first_load) to !document.isFinesLoaded,
                context.getString(R.string.analytics_param_document_type) to type.value
            )
        )
        return response
    }

    /**
     * Transport documents, each with its stored isFinesLoaded flag, to be queried by type
     * TRANSPORT.
     */
    private suspend fun loadDocumentIds(): List<DocumentLoadInfo> {
        val transports = database.transportDao().loadAll()
        return transports.map { DocumentLoadInfo(it.id, it.isFinesLoaded) }
    }

    /**
     * Driver licence documents with their stored isFinesLoaded flag, queried by type DL.
     */
    private suspend fun loadFineIds(): List<DocumentLoadInfo> {
        val dls = database.driverLicenseDao().loadAll()
        return dls.map { DocumentLoadInfo(it.id, it.isFinesLoaded) }
    }

    /**
     * Stored per-document response versions, which preloadAllData passes as lastUpdate to each
     * fines request.
     */
    private suspend fun loadLookupHashes(): List<LookupHash> {
        return database.hashDao().getAll().map { it.toModel() }
    }

    /**
     * When feature flag 319 is off, no INN fines are requested. INN entries are always marked as
     * loaded, so their notification event never reports a first load.
     */
    private suspend fun loadInnCache(): List<DocumentLoadInfo> {
        if (!featureManager.hasFeature(319)) {
            return emptyList()
        } else {
            val inns = database.innDao().getAll()
            return inns.map { DocumentLoadInfo(it.id, true) }
        }
    }

    /**
     * Merges the fine and order ids of every document whose entry is Complete. Idle and Failed
     * entries add nothing, so the ids of a failed document are not in the set sent to
     * FinesStore.sync. Entries left from earlier runs still count unless they were overwritten.
     */
    private fun buildCompleteState(): FinesStore.Params {
        val carStates = loadedState.car.values.filterIsInstance<PreloadState.Complete>()
        val dlStates = loadedState.dl.values.filterIsInstance<PreloadState.Complete>()
        val innStates = loadedState.inn.values.filterIsInstance<PreloadState.Complete>()

        val fineIds: HashSet<Long> = carStates.map { it.fineIds }.flatten().toHashSet()
        fineIds.addAll(dlStates.map { it.fineIds }.flatten().toHashSet())
        fineIds.addAll(innStates.map { it.fineIds }.flatten().toHashSet())

        val ordersIds: HashSet<Long> = carStates.map { it.ordersIds }.flatten().toHashSet()
        ordersIds.addAll(dlStates.map { it.ordersIds }.flatten().toHashSet())
        ordersIds.addAll(innStates.map { it.ordersIds }.flatten().toHashSet())

        return FinesStore.Params(fineIds, ordersIds)
    }

    /**
     * Copies the maps while holding the same lock the writers use, so the published snapshot does
     * not change as later documents finish.
     */
    private fun snapshotLoaded(): PreloadState.LoadedMaps = synchronized(loadedState) {
        PreloadState.LoadedMaps(HashMap(loadedState.car), HashMap(loadedState.dl), HashMap(loadedState.inn))
    }

    /**
     * A null list leaves the stored licences as they are. A licence not yet in the database gets
     * isFinesLoaded false.
     */
    private suspend fun saveFineStates(dls: List<Dl>?) {
        if (dls == null) {
            return
        }
        // Сохраняем признак загрузки штрафов, уже записанный в базе
        val loaded = database.driverLicenseDao().loadAll().associate { it.id to it.isFinesLoaded }
        val dlDao = database.driverLicenseDao()
        val entities = dls.map {
            val entity = it.toEntity()
            entity.isFinesLoaded = loaded[entity.id] ?: false
            entity
        }
        dlDao.syncEntities(*entities.toTypedArray())
    }

    private suspend fun saveInnStates(inns: List<Inn>?) {
        if (inns != null) {
            database.innDao().upsertAll(*inns.map { it.toEntity() }.toTypedArray())
        }
    }

    private suspend fun saveOrganizations(organizations: List<Organization>?) {
        if (organizations != null) {
            database.organizationDao().upsert(*organizations.map { it.toEntity() }.toTypedArray())
        }
    }

    private suspend fun savePassports(passports: List<Passport>?) {
        if (passports != null) {
            database.passportDao().filterPassports(passports.map { it.toEntity() }.toTypedArray())
        }
    }

    /**
     * Flattens the licences, INNs and passports of all profile documents. It saves the documents
     * themselves before their nested entities.
     */
    private suspend fun saveProfileDocuments(docs: List<ProfileDocument>) {
        val dls = docs.map { it.dls }.flatten()
        val inns = docs.map { it.inns }.flatten()
        val passports = docs.map { it.passports }.flatten()

        database.profileDocumentDao().syncEntries(*docs.map { it.toEntity() }.toTypedArray())

        saveFineStates(dls)
        saveInnStates(inns)
        savePassports(passports)
    }

    /**
     * A null list returns at once, so nothing is synced and no transport flags are touched. For a
     * non-null list, the transports are written first and then each optional nested record (STS,
     * policy, PTS, dc and owner); transports lacking one of them are skipped for that record.
     */
    private suspend fun saveTransportRelations(transports: List<Transport>?) {
        val list = transports ?: return
        updateTransportFlags(list)
        database.stsDao().syncStsEntities(*list.mapNotNull { it.sts?.toEntity() }.toTypedArray())
        database.policyDao().savePolicies(list.mapNotNull { it.policy?.toEntity() }.toTypedArray())
        database.ptsDao().savePts(*list.mapNotNull { it.pts?.toEntity() }.toTypedArray())
        database.dcDao().insert(*list.mapNotNull { it.dc?.toEntity() }.toTypedArray())
        database.transportOwnerDao().removeMissingTransports(list.mapNotNull { it.transportOwner?.toEntity() }.toTypedArray())
    }

    /**
     * Keeps isFinesLoaded and finesCount for transports already stored. A new transport starts
     * with false and 0.
     */
    private suspend fun updateTransportFlags(transports: List<Transport>) {
        // Переносим признак загрузки и количество штрафов из уже сохранённых записей
        val stored = database.transportDao().loadAll().associate { tr ->
            tr.id to (tr.isFinesLoaded to tr.finesCount)
        }
        val transportDao = database.transportDao()
        val entities = transports.map { tr ->
            val entity = tr.toEntity()
            entity.isFinesLoaded = stored[entity.id]?.first ?: false
            entity.finesCount = stored[entity.id]?.second ?: 0
            entity
        }
        transportDao.syncTransports(entities.toTypedArray())
    }

    /**
     * && binds tighter than ||, so a Failed state always allows the refresh. A Complete state
     * allows it only once more than 3600000 ms (one hour) have passed since the saved time; any
     * other state does not. For example, a time saved 30 minutes ago with Complete gives false,
     * and the same time with Failed gives true. syncProfile resets the saved time to 0, so after a
     * failed run a Complete state would also pass.
     */
    private fun shouldAutoUpdate(): Boolean {
        val value: PreloadState = this.stateFlow.value
        val autoUpdateTime: Long = preferencesManager.getLong("last_fine_auto_update", 0L)
        return System.currentTimeMillis() > autoUpdateTime + 3600000L && value is PreloadState.Complete ||
            value is PreloadState.Failed
    }

    /**
     * Loads one document's fines and records the outcome under that document's id in the map for
     * its type. The lastUpdate version is sent to the API, and processFineList compares it with
     * the returned version.
     */
    private suspend fun loadFinesOf(
        document: DocumentLoadInfo,
        type: LookupHash.LookupType,
        lastUpdate: String?
    ) {
        var startTime: Long = System.currentTimeMillis()
        // Kotlin's toString on a null String gives the text "null", so a document with no stored
        // version sends that text. The unconverted null is still what reaches processFineList.
        val result = apiService.getFineList(document.id, type.value, lastUpdate.toString())
            .mapSuspend { response ->
                val processed = processFineList(document, type, lastUpdate, response)
                // These ids come from the response even when processFineList returned early
                // because the version was unchanged, so the document still lists them.
                val documentState = PreloadState.Complete(
                    processed.fines?.map { it.id }?.toSet() ?: emptySet(),
                    processed.orders?.map { it.id }?.toSet() ?: emptySet()
                )
                synchronized<Unit>(loadedState) {
                    when (type) {
                        LookupHash.LookupType.TRANSPORT -> loadedState.car[document.id] = documentState
                        LookupHash.LookupType.DL -> loadedState.dl[document.id] = documentState
                        LookupHash.LookupType.INN -> loadedState.inn[document.id] = documentState
                    }
                }
                reportElapsedSince(startTime)
            }

        // Either outcome publishes a copy of the shared maps; a failure is recorded only for this document
        // and does not stop the others.
        when (result) {
            is Either.Failure -> {
                val exception = result.failure
                synchronized<Unit>(loadedState) {
                    when (type) {
                        LookupHash.LookupType.TRANSPORT -> loadedState.car[document.id] = PreloadState.Failed(exception)
                        LookupHash.LookupType.DL -> loadedState.dl[document.id] = PreloadState.Failed(exception)
                        LookupHash.LookupType.INN -> loadedState.inn[document.id] = PreloadState.Failed(exception)
                    }
                }
                this.stateFlow.value = snapshotLoaded()
                this.crashlyticsManager.sendErrorToFirebase(exception, true)
            }
            is Either.Success -> this.stateFlow.value = snapshotLoaded()
        }
    }

    /**
     * coroutineScope waits for the launched child, so this call suspends until the profile and
     * preload work finish or the job is cancelled. State turns PRELOAD before anything else, which
     * stops an unforced refresh from starting a second run.
     */
    private suspend fun startPreloadJob() {
        coroutineScope {
            state = LoadState.PRELOAD
            showNotifications()
            job?.cancel()
            job = launch {
                lastUpdateTime = System.currentTimeMillis()
                // A profile failure is only reported, and the preload below still runs on whatever
                // is already in the database.
                loadProfile()
                // GET preload, then every document's fines, the clean-up and the auto-update time;
                // it publishes Idle first and Complete (or Failed) last, which the fines list, the
                // feed and the preload screen wait for.
                syncProfile()
            }
        }
    }

    /**
     * Runs on GlobalScope, so it returns at once. In COMPLETE it starts a run when forced or when
     * shouldAutoUpdate allows it. In LOADING only a forced call restarts the run, and in PRELOAD
     * every call is ignored.
     */
    fun refresh(forceRefresh: Boolean = true) {
        GlobalScope.launch {
            when (state) {
                LoadState.LOADING -> if (forceRefresh) {
                    startPreloadJob()
                }
                LoadState.COMPLETE -> if (forceRefresh || shouldAutoUpdate()) {
                    startPreloadJob()
                }
                else -> Unit
            }
        }
    }

    /**
     * Every deferred is awaited, so a failure in any one of them is thrown here.
     */
    private suspend fun syncAllItems() {
        preloadAllData().forEach { it.await() }
    }

    /**
     * Reads the stored versions and the document lists one after another, then marks each document
     * Idle and starts its fines load with async. One snapshot is published with every document
     * Idle. coroutineScope returns only after all of its async children are done, so the list
     * comes back already complete.
     */
    private suspend fun preloadAllData(): List<Deferred<Unit>> {
        return coroutineScope {
            val series = loadLookupHashes()
                .pairWith(loadDocumentIds())
                .tripleWith(loadFineIds())
                .quadrupleWith(loadInnCache())

            val transportHashes = HashMap<Long, String?>()
            val dlHashes = HashMap<Long, String?>()
            val innHashes = HashMap<Long, String?>()
            for (hash in series.first) {
                when (hash.type) {
                    // A version row with no document id is filed under key 0.
                    LookupHash.LookupType.TRANSPORT -> transportHashes[hash.carId ?: 0L] = hash.version
                    LookupHash.LookupType.DL -> dlHashes[hash.dlId ?: 0L] = hash.version
                    LookupHash.LookupType.INN -> innHashes[hash.innId ?: 0L] = hash.version
                }
            }

            // Documents are marked Idle before their load starts, so the first snapshot shows
            // every pending document.
            val tasks: MutableList<Deferred<Unit>> = ArrayList()
            for (info in series.second) {
                synchronized<Unit>(loadedState) { loadedState.car[info.id] = PreloadState.Idle }
                tasks.add(async { loadFinesOf(info, LookupHash.LookupType.TRANSPORT, transportHashes[info.id]) })
            }
            for (info in series.third) {
                synchronized<Unit>(loadedState) { loadedState.dl[info.id] = PreloadState.Idle }
                tasks.add(async { loadFinesOf(info, LookupHash.LookupType.DL, dlHashes[info.id]) })
            }
            for (info in series.fourth) {
                synchronized<Unit>(loadedState) { loadedState.inn[info.id] = PreloadState.Idle }
                tasks.add(async { loadFinesOf(info, LookupHash.LookupType.INN, innHashes[info.id]) })
            }
            stateFlow.value = snapshotLoaded()
            tasks
        }
    }

    /**
     * Setting 0 makes the next hour check in shouldAutoUpdate pass for a Complete state, because
     * the current time is always past 0 plus one hour.
     */
    fun clearAutoUpdateTimestamp() {
        preferencesManager.putLong("last_fine_auto_update", 0L)
    }

    fun getStateAsFlow(): StateFlow<PreloadState> {
        return stateFlow.asStateFlow()
    }

    private suspend fun loadFineListWithType(
        transportId: Long,
        type: LookupHash.LookupType,
        finesReply: FineListResponse
    ): FineListResponse {
        when (type) {
            LookupHash.LookupType.TRANSPORT -> database.transportDao().deleteTransport(transportId)
            LookupHash.LookupType.DL -> database.driverLicenseDao().deleteById(transportId)
            else -> {}
        }
        return finesReply
    }

    /**
     * Fines already stored keep their isNewFine, isOrderFine and creationDate. A stored fine with
     * no creation date gets the current time. An unseen fine is marked new and stamped now. With
     * no fines list, the reply passes through without any database write.
     */
    private suspend fun processFineListWithEntities(reply: FineListResponse): FineListResponse {
        val list = reply.fines ?: return reply
        val storedFines = database.fineDao().loadAll().map {
            it.toFine()
        }.associateBy { it.id }
        val now = System.currentTimeMillis()
        list.forEach { fine ->
            val storedFine = storedFines[fine.id]
            if (storedFine != null) {
                fine.isNewFine = storedFine.isNewFine
                fine.isOrderFine = storedFine.isOrderFine
                fine.creationDate = storedFine.creationDate ?: now
            } else {
                fine.isNewFine = true
                fine.creationDate = now
            }
        }
        database.fineDao().insertFines(list.map { it.toEntity() }.toTypedArray())
        return reply
    }

    /**
     * Only a response that carries a fines count updates the matching transport row. Every other
     * response leaves the transport rows as they are.
     */
    private suspend fun processFineListWithTransports(finesReply: FineListResponse): FineListResponse {
        val fineCount = finesReply.finesCount
        if (fineCount != null) {
            database.transportDao().updateFinesCount(fineCount.carId, fineCount.count)
        }
        return finesReply
    }

    /**
     * Orders keep their stored isNewOrder and creationDate, and unseen orders are marked new. The
     * fines embedded in the orders are then merged against the stored order fines and always saved
     * with isOrderFine true, whether or not they existed before.
     */
    private suspend fun processOrders(finesReply: FineListResponse): FineListResponse {
        val orders = finesReply.orders ?: return finesReply
        val storedOrders = (database.orderDao().refresh() as List<OrderEntity>).map { it.toOrder() }.associateBy { it.id }
        val now = System.currentTimeMillis()
        orders.forEach { order ->
            val storedOrder = storedOrders[order.id]
            if (storedOrder != null) {
                order.isNewOrder = storedOrder.isNewOrder
                order.creationDate = storedOrder.creationDate ?: now
            } else {
                order.isNewOrder = true
                order.creationDate = now
            }
        }
        database.orderDao().insert(orders.map { it.toEntity() }.toTypedArray())

        // Штрафы, входящие в заказы, сохраняются отдельно с пометкой принадлежности к заказу
        val orderFines = orders.mapNotNull { it.fine }
        val storedFines = database.fineDao().loadOrderFines().map { it.toFine() }.associateBy { it.id }
        val fineTime = System.currentTimeMillis()
        orderFines.forEach { fine ->
            val storedFine = storedFines[fine.id]
            if (storedFine != null) {
                fine.isNewFine = storedFine.isNewFine
                fine.isOrderFine = true
                fine.creationDate = storedFine.creationDate ?: fineTime
            } else {
                fine.isNewFine = true
                fine.isOrderFine = true
                fine.creationDate = fineTime
            }
        }
        database.fineDao().insertFines(orderFines.map { it.toEntity() }.toTypedArray())
        return finesReply
    }

    /**
     * Runs the merge steps one after another and passes the same response object along, so the
     * later steps see the flags that the earlier ones set. After the merge, the in-memory caches
     * are cleared on the main dispatcher.
     */
    private suspend fun processFineList(
        document: DocumentLoadInfo,
        type: LookupHash.LookupType,
        lastUpdate: String?,
        response: FineListResponse
    ): FineListResponse {
        // Данные не изменились с прошлой загрузки
        val hash = response.version
        // A non-empty version equal to the sent one skips every database write. For example,
        // sending "v5" and getting "v5" back returns at once, while getting "v6" runs the full
        // chain and stores "v6" as the new version. An empty or null version never skips.
        if (!hash.isNullOrEmpty() && response.version == lastUpdate) {
            return response
        }
        var result = upsertFineCache(document.id, type, response)
        result = processFineListWithEntities(result)
        result = processFineListWithTransports(result)
        result = processOrders(result)
        result = loadFineListWithType(document.id, type, result)
        result = sendNotificationCounts(document, type, result)
        withContext(coroutineDispatcherProvider.main) {
            listOf(memCache.primary, memCache.secondary, memCache.tertiary).forEach { it.clear() }
        }
        return result
    }

    /**
     * The three id queries run concurrently, and both deletions wait for all of them.
     */
    private suspend fun removeObsoleteFines() {
        coroutineScope {
            // Fines and orders of a car are keyed on its STS id (FineTabItem.documentId), not the transport id.
            val transportIds = async { database.transportDao().loadAllFull().mapNotNull { it.stsWithOrganization?.stsEntity?.id } }
            val dlIds = async { database.driverLicenseDao().loadAll().map { it.id } }
            val innIds = async { database.innDao().getAll().map { it.id } }
            val ids = transportIds.await()
                .pairWith(dlIds.await())
                .tripleWith(innIds.await())
            deleteObsoleteFines(ids.first, ids.second, ids.third)
            deleteObsoleteOrders(ids.first, ids.second, ids.third)
        }
    }

    /**
     * Fines without ids are removed first. For each document type, an empty id list uses the
     * whole-type call, because a not-in-list call has no ids to compare against. A non-empty list
     * keeps only the fines of documents that still exist.
     */
    private suspend fun deleteObsoleteFines(transportIds: List<Long>, dlIds: List<Long>, innIds: List<Long>) {
        database.fineDao().deleteWithoutIds()
        if (transportIds.isEmpty()) {
            database.fineDao().deleteStsOnly()
        } else {
            database.fineDao().deleteNotInStsIds(transportIds)
        }
        if (dlIds.isEmpty()) {
            database.fineDao().deleteLicenseOnly()
        } else {
            database.fineDao().deleteNotInLicenseIds(dlIds)
        }
        if (innIds.isEmpty()) {
            database.fineDao().deleteInnOnly()
        } else {
            database.fineDao().deleteNotInInnIds(innIds)
        }
    }

    private suspend fun deleteObsoleteOrders(transportIds: List<Long>, dlIds: List<Long>, innIds: List<Long>) {
        database.orderDao().getLatest()
        if (transportIds.isEmpty()) {
            database.orderDao().clearStatuses()
        } else {
            database.orderDao().upsertAll(transportIds)
        }
        if (dlIds.isEmpty()) {
            database.orderDao().count()
        } else {
            database.orderDao().updateAll(dlIds)
        }
        if (innIds.isEmpty()) {
            database.orderDao().clearDocuments()
        } else {
            database.orderDao().taxesByComplete(innIds)
        }
    }

    /**
     * The three saves run as concurrent children, and the call returns only once all three have
     * finished. If one of them throws, the scope cancels the others.
     */
    private suspend fun saveProfile(profile: Profile) = coroutineScope {
        launch { saveTransportRelations(profile.transports) }
        launch { saveProfileDocuments(profile.profileDocuments) }
        launch { saveOrganizations(profile.organizations) }
    }

    /**
     * Takes the profile out of the response and saves it. A failure at either step is sent to
     * Crashlytics, and the resulting Either is not read by the caller.
     */
    private suspend fun loadProfile() = apiService.getProfile()
        .map { it.profile }
        .mapSuspend { saveProfile(it) }
        .onFailureSuspend { crashlyticsManager.sendErrorToFirebase(it, true) }

    /**
     * Fire-and-forget: sends whether system notifications are enabled, runs on the io scheduler,
     * and drops any error through onErrorComplete.
     */
    private fun showNotifications() {
        apiService.setPushNotificationState(PushNotifier.areNotificationsEnabled(this.context))
            .onErrorComplete()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    /**
     * Only non-null arguments become keys, so each report call above sends an event with exactly
     * one metric.
     */
    private fun logPreloadMetrics(
        preload: Long? = null,
        finelist: Long? = null,
        full: Long? = null
    ) {
        analyticsManager.emit(
            R.string.evt_metrics,
            mutableMapOf<String, Any>().apply {
                if (preload != null) {
                    put("preload", preload)
                }
                if (finelist != null) {
                    put("finelist", finelist)
                }
                if (full != null) {
                    put("full", full)
                }
            }
        )
    }

    /**
     * Finds the stored version row for the document's type and id and overwrites its version, or
     * builds a new row with only the id field for that type set. In both cases insertAll writes
     * the row, so the next run sends this version as lastUpdate.
     */
    private suspend fun upsertFineCache(
        transportId: Long,
        type: LookupHash.LookupType,
        finesReply: FineListResponse
    ): FineListResponse {
        val entityData = database.hashDao()

        // Ищем сохранённый хеш документа по его типу
        val existingEntity = when (type) {
            LookupHash.LookupType.TRANSPORT -> entityData.findByTransportId(transportId)
            LookupHash.LookupType.DL -> entityData.findByDlId(transportId)
            LookupHash.LookupType.INN -> entityData.findByInnId(transportId)
        }

        // Обновляем хеш найденной записи или создаём новую
        val entity = if (existingEntity != null) {
            existingEntity.version = finesReply.version
            existingEntity
        } else {
            when (type) {
                LookupHash.LookupType.TRANSPORT -> HashEntity(
                    transportId = transportId,
                    type = LookupHash.LookupType.TRANSPORT.value,
                    version = finesReply.version
                )
                LookupHash.LookupType.DL -> HashEntity(
                    dlId = transportId,
                    type = LookupHash.LookupType.DL.value,
                    version = finesReply.version
                )
                LookupHash.LookupType.INN -> HashEntity(
                    innId = transportId,
                    type = LookupHash.LookupType.INN.value,
                    version = finesReply.version
                )
            }
        }

        entityData.insertAll(arrayOf(entity))
        return finesReply
    }

    private object ProfileListMapper {
        /**
         * Uses the first profile in the list. An empty list gives a Failure with
         * IllegalStateException instead of a null.
         */
        fun map(input: ProfileListResponse): Either<Throwable, Profile> {
            return input.profiles.firstOrNull()
                ?.let { Either.Success(it) }
                ?: Either.Failure(IllegalStateException("profiles is empty"))
        }
    }

    private inner class ProfileSaveStep {
        suspend fun invokeTyped(document: Profile): Either<Throwable, Profile> {
            return ProfileSectionsLoader().invokeTyped(document).map { document }
        }
    }

    /**
     * Unlike saveProfile, it also writes the profile row itself, and it saves the transports,
     * documents and organizations one after another rather than at the same time.
     */
    private inner class ProfileSectionsLoader {
        suspend fun invokeTyped(profile: Profile): Either<Throwable, Unit> {
            UiUtils.logMessage(4, profile)
            database.profileDao().syncProfiles(arrayOf(profile.toEntity()))
            saveTransportRelations(profile.transports)
            saveProfileDocuments(profile.profileDocuments)
            saveOrganizations(profile.organizations)
            return Either.Success(Unit)
        }
    }

    private inner class EvleRaSaver(
        private val info: DocumentLoadInfo,
        private val blocker: HashMap<Long, String>
    ) {
        suspend fun invokeTyped(scope: CoroutineScope): Unit {
            loadFinesOf(
                document = info,
                type = LookupHash.LookupType.TRANSPORT,
                lastUpdate = blocker[info.id]
            )
        }
    }

    private inner class DlFinesSaver(
        private val info: DocumentLoadInfo,
        private val blocker: HashMap<Long, String>
    ) {
        suspend fun invokeTyped(scope: CoroutineScope): Unit {
            loadFinesOf(
                document = info,
                type = LookupHash.LookupType.DL,
                lastUpdate = blocker[info.id]
            )
        }
    }

    private inner class InnFinesSaver(
        private val info: DocumentLoadInfo,
        private val blocker: HashMap<Long, String>
    ) {
        suspend fun invokeTyped(scope: CoroutineScope): Unit {
            loadFinesOf(
                document = info,
                type = LookupHash.LookupType.INN,
                lastUpdate = blocker[info.id]
            )
        }
    }

    /**
     * Records Complete for the document using fineId values. Those include the fines of its
     * orders, so this set can hold more ids than the fine ids collected in loadFinesOf.
     */
    private inner class FineResponseHandler(
        private val threshold: Ref.LongRef,
        private val doc: DocumentLoadInfo,
        private val type: LookupHash.LookupType,
        private val docNumber: String,
    ) {
        suspend fun invokeTyped(response: FineListResponse) {
            reportElapsedSince(threshold.element)
            processFineList(
                document = doc,
                type = type,
                lastUpdate = docNumber,
                response = response,
            )

            // Штрафы из ответа и штрафы, привязанные к заказам.
            val totalFines =
                HashSet(response.fines?.map { it.fineId }.orEmpty())
            response.orders?.mapNotNull { order -> order.fine?.fineId }
                ?.let(totalFines::addAll)

            val orders =
                HashSet(response.orders?.map { it.id }.orEmpty())

            when (type) {
                LookupHash.LookupType.TRANSPORT -> loadedState.car[doc.id] = PreloadState.Complete(
                    fineIds = totalFines,
                    ordersIds = orders,
                )

                LookupHash.LookupType.DL -> loadedState.dl[doc.id] = PreloadState.Complete(
                    fineIds = totalFines,
                    ordersIds = orders,
                )

                LookupHash.LookupType.INN -> loadedState.inn[doc.id] = PreloadState.Complete(
                    fineIds = totalFines,
                    ordersIds = orders,
                )

                else -> Unit
            }

        }
    }

    /**
     * Reports the preload duration and then fetches payment types. syncProfile casts the result to
     * an Either to keep its chain going.
     */
    private inner class PreloadHandler {
        suspend fun invokeTyped(
            preloadResponse: PreloadResponse
        ): Any? {
            reportPreloadDuration()
            return paymentTypesModel.fetchPaymentTypes()
        }
    }

    /**
     * Marks the run as LOADING before the fines loads start. The result of syncAllItems is Unit,
     * which syncProfile wraps in a Success.
     */
    private inner class LoadingStateStarter {
        suspend fun invokeTyped(unit: Unit): Any? {
            state = LoadState.LOADING
            return syncAllItems()
        }
    }

    private inner class AutoUpdateLauncher {
        /**
         * Runs on the dispatcher from the provider. The order matters: pruning runs before
         * FinesStore.sync receives the merged ids, and state returns to COMPLETE before the
         * auto-update time is saved.
         */
        suspend fun invokeTyped(unit: Unit) {
            withContext(coroutineDispatcherProvider.dispatcher()) {
                removeObsoleteFines()
                removeDeadFinesAndOrderUseCase.sync(buildCompleteState())
                offersManager.startLoadingFines()
                state = LoadState.COMPLETE
                // Запоминаем время последнего автообновления.
                preferencesManager.putLong(
                    key = "last_fine_auto_update",
                    value = System.currentTimeMillis(),
                )
            }
        }
    }

    /**
     * Загружает данные предзагрузки и обновляет состояние
     */
    private suspend fun syncProfile() {
        // Idle is emitted first, so anyone collecting the flow can tell a new run has begun before
        // any document snapshot arrives.
        stateFlow.emit(PreloadState.Idle)
        // Cleared at the start and set again only by AutoUpdateLauncher, so a failed run leaves it
        // at 0.
        clearAutoUpdateTimestamp()
        lastUpdateTime = System.currentTimeMillis()

        // Запрашиваем данные
        val preloadResult = preloadModel
            .fetchPreload("")
            .flatMapSuspend { PreloadHandler().invokeTyped(it) as Either<Exception, Any?> }
            .flatMapSuspend { Either.Success<Exception, Any?>(LoadingStateStarter().invokeTyped(Unit)) }
            .sequenceFlatMapSuspend { AutoUpdateLauncher().invokeTyped(Unit) }
        // On failure, state returns to COMPLETE so that a later refresh can start, and Failed is
        // published. On success an empty Complete marks the end, and the bonus balance and full
        // duration follow.
        when (preloadResult) {
            is Either.Failure -> {
                val exception = preloadResult.failure as Exception
                UiUtils.ignoreError(exception)
                state = LoadState.COMPLETE
                stateFlow.value = PreloadState.Failed(exception)
            }
            is Either.Success -> {
                stateFlow.value = PreloadState.Complete()
                bonusesSyncModel.loadBalance()
                reportSecondsSinceUpdate()
            }
        }
    }

    /**
     * Ids of all stored driver licences, read through loadAll.
     */
    private suspend fun loadFinesIds(): List<Long> {
        return database
            .driverLicenseDao()
            .loadAll()
            .map { it.id }
    }

    private suspend fun loadTicketIds(): List<Long> {
        return database
            .innDao()
            .getAll()
            .map { it.id }
    }

    private suspend fun loadTransportIds(): List<Long> {
        return database
            .transportDao()
            .loadAll()
            .map { it.id }
    }

    /**
     * Takes only the first emission of the observed transport list and maps it by transport id.
     */
    private suspend fun transportsById(): Map<Long, Transport> {
        return database
            .transportDao()
            .observeAll()
            .awaitFirst()
            .map { it.toTransport() }
            .associateBy { it.id }
    }

    private suspend fun finesById(): Map<Long, DriverLicenseEntity> {
        return database
            .driverLicenseDao()
            .loadAll()
            .associateBy { it.id }
    }

    private suspend fun ticketsById(): Map<Long, InnEntity> {
        return database
            .innDao()
            .getAll()
            .associateBy { it.id }
    }

    private suspend fun recordsByCode(): Map<Long, PassportEntity> {
        return database
            .passportDao()
            .getAllPassports()
            .associateBy { it.id }
    }

    /**
     * Awaits the organization cache and keys each entity by its id.
     */
    private suspend fun paymentsById(): Map<Long, OrganizationEntity> {
        return database
            .organizationDao()
            .cache
            .await()
            .associateBy { it.id }
    }
}
