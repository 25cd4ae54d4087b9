/*
 * Builds the fines screen's tab list and runs a background refresh loop for fines and orders, both
 * working from the local database. tabs() merges three change streams, for transports, driver
 * licences and INN records, and each of them emits only when its list changed in a way the tabs
 * show. loadTabByType dispatches on a string state and chains into itself: COUNT_FINES counts
 * pending ids, LOAD_FINES fetches them from ApiService and stores them, and then either TIMER
 * waits five minutes and counts again, or the chain ends with NOTIFY_LIST or COMPLETE. The loading
 * flag is shared by these states, and feature 319 decides whether INN data and INN-linked fines
 * are included.
 */
package app.fines.tabs

import android.content.Context
import api2.ApiService
import app.cache.CacheGroup
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.driverlicense.DlEntity
import app.fines.FineOrderGroups
import app.inn2.InnEntity
import app.model2.FullTransport
import either.recoverToSuccess
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Order
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.profile.entities.Transport
import java.util.concurrent.TimeUnit

class FineTabsLoader(
    private val context: Context,
    private val database: Database,
    private val apiService: ApiService,
    private val memCache: CacheGroup,
    private val featureManager: FeatureFlags,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

    /**
     * Set to true when countFines is called and back to false only by buildNotifyListFlow or
     * buildCompleteFlow, so it stays true through LOAD_FINES and TIMER.
     */
    private var loading = false

    /**
     * For a CAR tab, hasItems means its fines are loaded; for ALL, id is the first loaded
     * transport's id, or 0 when none is loaded.
     */
    class TabStatus(val hasItems: Boolean, val id: Long)

    companion object

    /**
     * Each source has already dropped its seed value, so skip(2) also discards the first two real
     * changes, counted across all three sources in the order they arrive.
     */
    fun tabs(): Flowable<Pair<List<*>, Boolean>> =
        buildTransportsFlow()
            .mergeWith(buildDlListFlow())
            .mergeWith(buildInnsFlow())
            .skip(2)

    fun isLoading(): Boolean = loading

    /**
     * Consecutive repeats are dropped: counts 3, 3, 4 reach the subscriber as 3, 4.
     */
    fun distinctCountFlow() =
        (database.fineDao().observeNotPaidCount() as Flowable<Int>).distinctUntilChanged()

    /**
     * Any unknown type, including "COMPLETE", ends the chain through buildCompleteFlow; branches
     * that touch loading do so when they are built, not when they are subscribed.
     */
    fun loadTabByType(type: String): Flowable<String> =
        when (type) {
            "TIMER" -> buildCountFinesFlow()
            "NOTIFY_LIST" -> buildNotifyListFlow()
            "COUNT_FINES" -> countFines()
            "LOAD_FINES" -> loadFines()
            else -> buildCompleteFlow()
        }

    /**
     * With feature 319 off, every fine and order that has a non-null innId is dropped, so only
     * non-INN items remain.
     */
    fun loadFinesAndOrders(): Single<FineOrderGroups> =
        Singles.zip(
            rxSingle { database.fineDao().loadAll() }.map { list -> list.map { it.toFine() } },
            buildFineAndOrderZip(),
        ) { fines, orders ->
            if (featureManager.hasFeature(319)) {
                FineOrderGroups(fines, orders)
            } else {
                FineOrderGroups(fines.filter { it.innId == null }, orders.filter { it.innId == null })
            }
        }

    // ======================== Загрузка штрафов ========================

    private fun countFines(): Flowable<String> {
        // Counts order ids plus in-progress fine ids: with 2 orders and 1 fine the count is 3, so
        // LOAD_FINES follows; a count of 0 leads to COMPLETE.
        loading = true
        return loadLocalIds()
            .map { (orderIds, fineIds) -> orderIds.size + fineIds.size }
            .flatMapPublisher { count ->
                loadTabByType(if (count > 0) "LOAD_FINES" else "COMPLETE")
            }
    }

    /**
     * All orders load in parallel first, then all fines. Completable.merge stops at the first
     * failure, and onErrorComplete turns that failure into completion, so the recount still runs;
     * if ids remain, TIMER retries later, otherwise NOTIFY_LIST ends the chain.
     */
    private fun loadFines(): Flowable<String> =
        loadLocalIds()
            .flatMapCompletable { (orderIds, fineIds) ->
                Completable.merge(orderIds.map { loadOrder(it) })
                    .andThen(Completable.merge(fineIds.map { loadFine(it) }))
                    .onErrorComplete()
            }
            .andThen(loadLocalIds())
            .map { (orderIds, fineIds) -> orderIds.size + fineIds.size }
            .flatMapPublisher { count ->
                loadTabByType(if (count > 0) "TIMER" else "NOTIFY_LIST")
            }

    /**
     * First list comes from the order table, second is the ids of fines still in progress; both
     * are read fresh on each subscription.
     */
    private fun loadLocalIds(): Single<Pair<List<Long>, List<Long>>> =
        Singles.zip(database.orderDao().findAll(), database.fineDao().loadInProgressIds() as Single<List<Long>>)

    // ======================== Загрузка данных ========================

    private fun loadFine(id: Long): Completable =
        apiService.getFine(id)
            .map { it.fine }
            .flatMapCompletable { saveFine(it) }
            .subscribeOn(Schedulers.io())

    /**
     * The recovery block rethrows, so a failed response reaches the Single as an error. fineId is
     * copied from the embedded fine so that buildFineAndOrderZip can later join the stored order
     * to its fine; the order row is written before its fine, which is flagged isOrderFine.
     */
    private fun loadOrder(id: Long): Completable =
        rxSingle { apiService.getOrder(id).recoverToSuccess { throw it }.success }
            .map { it.order }
            .map { order ->
                order.fineId = order.fine?.id
                order
            }
            .flatMapCompletable { order ->
                rxCompletable { database.orderDao().insert(arrayOf(order.toEntity())) }
                    .andThen(saveFine(order.fine?.apply { isOrderFine = true }))
            }
            .subscribeOn(Schedulers.io())

    /**
     * A null fine completes at once, so an order without a fine still counts as saved.
     */
    private fun saveFine(fine: Fine?): Completable =
        fine?.let { rxCompletable { database.fineDao().insertFines(arrayOf(it.toEntity())) } } ?: Completable.complete()

    // ======================== Внутренние RxJava-билдеры ========================

    private fun buildTransportsFlow(): Flowable<Pair<List<*>, Boolean>> =
        database.transportDao().observeAll().firstOrError()
            .flatMapPublisher { transportList ->
                database.transportDao().observeAll()
                    .distinctUntilChanged()
                    .scan<Pair<List<*>, Boolean>>(transportList to true) { (previous, _), next ->
                        val previousTitles = previous.map { (it as FullTransport).transportEntity.customName }
                        // Titles are compared first; only when they match are plate number and
                        // region compared, joined per item. For example, same names with region 77
                        // changed to 99 gives "A123BC77" against "A123BC99", so the list is marked
                        // changed.
                        val nextTitles = next.map { it.transportEntity.customName }
                        val changed = if (previousTitles == nextTitles) {
                            previous.map { (it as FullTransport).transportEntity.run { plateNumber + plateRegion } } !=
                                next.map { it.transportEntity.run { plateNumber + plateRegion } }
                        } else {
                            true
                        }
                        // The new list becomes the accumulator whether or not it is marked
                        // changed. Because the seed is the first snapshot, an identical first
                        // emission from the second subscription compares equal and is filtered
                        // out.
                        next to changed
                    }
                    // Начальное значение пропускается, дальше проходят только изменившиеся списки
                    .skip(1)
                    .filter { it.second }
            }

    /**
     * A car tab carries its fine count; DL and INN tabs carry none. An "All" tab is put first only
     * when there are at least two tabs: 1 car plus 1 licence gives 3 items, while a single car
     * gives 1.
     */
    fun buildTabItems(): Single<List<FineTabItem>> =
        Singles.zip(
            buildTransportsSingle(),
            buildDlsSingle(),
            buildInnsSingle(),
        ) { transports, dls, inns ->
            val carTabs = transports.map { transport ->
                FineTabItem(transport).apply { count = transport.finesCount }
            }
            val dlTabs = dls.map { FineTabItem(it) }
            val innTabs = inns.map { FineTabItem(it) }
            val allItems = carTabs + dlTabs + innTabs

            if (allItems.size > 1) {
                val allItem = FineTabItem(context.getString(R.string.fines_all)).apply {
                    // Keys are the transport's STS id (0 when it has none), the licence id and the
                    // INN id; with Map plus, a later key overwrites an earlier equal one. INN
                    // names fall back to the number.
                    setNumberNames(transports.associate { (it.sts?.id ?: 0L) to it.displayName } +
                        dls.associate { it.id to it.formatName() } +
                        inns.associate { it.id to (it.displayName ?: it.number) })
                    carCount = transports.size
                    dlCount = dls.size
                    innCount = inns.size
                }
                listOf(allItem) + allItems
            } else {
                allItems
            }
        }

    private fun buildTransportsSingle(): Single<List<Transport>> =
        database.transportDao().observeAll().firstOrError().map { list -> list.map { it.toTransport() } }

    /**
     * Emits only when the sequence of licence ids changes, so editing a licence's fields alone
     * produces nothing.
     */
    private fun buildDlListFlow(): Flowable<Pair<List<DlEntity>, Boolean>> =
        rxSingle { database.driverLicenseDao().loadAll() }
            .flatMapPublisher { dlList ->
                database.driverLicenseDao().observeAll()
                    .distinctUntilChanged()
                    .scan(dlList to true) { (previous, _), next ->
                        next to (previous.map { it.id } != next.map { it.id })
                    }
                    .skip(1)
                    .filter { it.second }
            }

    /**
     * Gives car and licence items only, without INN tabs or an "All" item.
     */
    fun buildTransportDlCounts(): Single<List<FineTabItem>> =
        Singles.zip(
            buildTransportsSingle(),
            buildDlsSingle(),
        ) { transports, dls ->
            transports.map {
                FineTabItem(it.id, it.displayName, type = FineTabItem.Type.CAR)
            } + dls.map {
                FineTabItem(it.id, it.formatName(), type = FineTabItem.Type.DL)
            }
        }

    /**
     * CAR reads the loaded flag once, and a missing transport or an error gives false. DL and INN
     * are always false. ALL is true when any transport is loaded.
     */
    fun buildTabItemFlow(tabItem: FineTabItem): Single<TabStatus> =
        when (tabItem.type) {
            FineTabItem.Type.CAR ->
                database.transportDao().observeTransport(tabItem.id).firstOrError()
                    .map { TabStatus(it?.isFinesLoaded == true, tabItem.id) }
                    .onErrorReturn { TabStatus(false, tabItem.id) }
            FineTabItem.Type.DL ->
                Single.just(TabStatus(false, tabItem.id))
            FineTabItem.Type.INN ->
                Single.just(TabStatus(false, tabItem.id))
            FineTabItem.Type.ALL ->
                database.transportDao().observeAll().firstOrError()
                    .map { list -> list.map { it.transportEntity }.filter { it.isFinesLoaded }.map { it.id } }
                    .map { TabStatus(it.isNotEmpty(), it.firstOrNull() ?: 0L) }
        }

    private fun buildDlsSingle(): Single<List<Dl>> =
        rxSingle { database.driverLicenseDao().loadAll() }.map { list -> list.map { Dl(it) } }

    /**
     * The flag is read on each subscription, not when the Single is built.
     */
    private fun buildInnsSingle(): Single<List<Inn>> =
        Single.fromCallable { featureManager.hasFeature(319) }
            .flatMap { enabled ->
                if (enabled) {
                    loadInns()
                } else {
                    Single.just(emptyList())
                }
            }

    /** ИНН загружаются, только если есть хотя бы один штраф или услуга. */
    private fun loadInns(): Single<List<Inn>> =
        Single.zip(
            rxSingle { database.fineDao().loadAll().size },
            rxSingle { database.orderDao().getAll().size },
        ) { fines, orders -> orders + fines }
            .flatMap { total ->
                if (total > 0) {
                    rxSingle { database.innDao().getAll() }.map { list -> list.map { Inn(it) } }
                } else {
                    Single.just(emptyList())
                }
            }

    /**
     * Waits five minutes once and then counts again; the loop ends only when a count reaches zero
     * or the subscriber disposes.
     */
    private fun buildCountFinesFlow(): Flowable<String> =
        Flowable.timer(5, TimeUnit.MINUTES)
            .flatMap { loadTabByType("COUNT_FINES") }

    private fun buildNotifyListFlow(): Flowable<String> {
        // Clears the flag before NOTIFY_LIST is emitted.
        loading = false
        return Flowable.just("NOTIFY_LIST")
    }

    /**
     * Each order with a fineId gets its fine from the order-fines map; an id not in the map sets
     * fine to null. The orders are changed in place.
     */
    private fun buildFineAndOrderZip(): Single<List<Order>> {
        val orderDao = database.orderDao()
        val fineDao = database.fineDao()
        val orders = rxSingle { orderDao.getAll() }.map { list -> list.map { it.toOrder() } }
        val finesById = rxSingle { fineDao.loadOrderFines() }
            .map { list -> list.map { it.toFine() }.associateBy { it.id } }
        return Singles.zip(orders, finesById) { orderList, fines ->
            orderList.onEach { order ->
                order.fineId?.let { order.fine = fines[it] }
            }
        }
    }

    /**
     * Watches the INN preferences stream on the IO dispatcher and emits only when the sequence of
     * INN numbers changes.
     */
    private fun buildInnsFlow(): Flowable<Pair<List<InnEntity>, Boolean>> =
        rxSingle { database.innDao().getAll() }
            .flatMapPublisher { innList ->
                database.innDao().preferences
                    .asFlowable(coroutineDispatcherProvider.io())
                    .distinctUntilChanged()
                    .scan(innList to true) { (previous, _), next ->
                        next to (previous.map { it.number } != next.map { it.number })
                    }
                    .skip(1)
                    .filter { it.second }
            }

    private fun buildCompleteFlow(): Flowable<String> {
        // Clears the flag before COMPLETE is emitted, which marks the end of a load chain.
        loading = false
        return Flowable.just("COMPLETE")
    }
}
