/*
 * Loads one fine or one order, together with the current user and display info about the vehicle,
 * driver licence or INN it belongs to, and returns it as a Result. Params choose the entity type
 * and the source, and loadWithParams routes to a cache path or a network path. The cache path
 * tries the memory cache (fines under primary, orders under secondary) and falls back to the
 * database. The network path calls the API and writes what it gets into both the memory cache and
 * the database. Each chain creates one Result and mutates it step by step; user is lateinit and
 * set only by loadUser.
 */
package app.payment

import api2.ApiService
import api2.NoBannerException
import app.cache.CacheGroup
import app.common.ResultObservables
import app.core.UserInfoRepository
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import user.UserProfile
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import app.order.OrderEntity
import app.driverlicense.DriverLicenseEntity
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Order
import ru.syredex.android.fines.OffenceType
import app.usecase.ParamResultProducer
import app.transport4.FullTransportBySts

/**
 * Produces a Single<Result> for each Params; all the steps below are private and pass one mutable
 * Result through flatMap chains.
 */
class FineRepository(
    private val api: ApiService,
    private val database: Database,
    private val userController: UserInfoRepository,
    private val memCache: CacheGroup,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : ParamResultProducer<FineRepository.Params, FineRepository.Result>() {

    /**
     * IO dispatcher used only by loadInfoFromInn; the other steps ask coroutineDispatcherProvider
     * for it directly.
     */
    private val scheduler = coroutineDispatcherProvider.io()

    /**
     * id is a fine id when type is FINE and an order id when type is ORDER.
     */
    data class Params(
        val id: Long,
        val type: OffenceType,
        val from: DataSource
    )

    /**
     * CACHE reads the memory cache, then the database; NETWORK fetches from the API and then
     * stores into both.
     */
    enum class DataSource {
        CACHE,
        NETWORK
    }

    /**
     * Filled in place by the load steps and returned as the same instance. isPending is set true
     * for fines from the memory cache or the API and for orders without a fine, and false for
     * fines read from the database.
     */
    data class Result(val type: OffenceType) {
        lateinit var user: UserProfile
        var fine: Fine? = null
        var order: Order? = null
        var info: FineInfo? = null
        var isPending: Boolean = false
    }

    /**
     * Номера СТС, ТС, ВУ или ИНН и отображаемое имя для штрафа
     */
    data class FineInfo(
        val stsNumber: String? = null,
        val vehicleNumber: String? = null,
        val dlNumber: String? = null,
        val innNumber: String? = null,
        val displayName: String? = "",
        val is127Error: Boolean = false,
        val transportId: Long = 0L,
        var orderId: Long? = null
    )

    companion object {}

    /**
     * Unlike load, this also picks threads: work is subscribed on the RxJava IO scheduler and
     * results are delivered on the Android main thread.
     */
    override fun produce(params: Params): Single<Result> {
        // The cache reads query Room, which refuses the main thread.
        return load(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Applies no schedulers of its own, so the caller decides where the database and network work
     * runs.
     */
    fun load(params: Params): Single<Result> {
        return loadWithParams(params)
    }

    private fun loadWithParams(params: Params): Single<Result> {
        // Both whens are exhaustive expressions over enums, so a new OffenceType or DataSource
        // value will not compile until a branch is added here.
        return when (params.from) {
            DataSource.CACHE -> {
                when (params.type) {
                    OffenceType.FINE -> loadCachedFine(params.id)
                    OffenceType.ORDER -> loadCachedOrder(params.id)
                }
            }

            DataSource.NETWORK -> {
                when (params.type) {
                    // The returned Result can have type ORDER even for a FINE request, because
                    // loadFineFromApi hands off to loadOrder when the fine has an orderId.
                    OffenceType.FINE -> loadFineFromApi(params.id, Result(OffenceType.FINE))
                    OffenceType.ORDER -> loadOrder(params.id, Result(OffenceType.ORDER))
                }
            }
        }
    }

    /**
     * Writes the fine into the mem cache, keyed by fineId. With no fine, it
     * fails with NoBannerException.
     */
    private fun putFineInMemCache(locResult: Result): Single<Result> {

        val fine = locResult.fine
        if (fine != null) {

            // The value emitted by put is dropped and the same Result instance is passed on.
            return memCache.primary.put(fine.fineId, fine).map {
                locResult
            }
        }

        return Single.error(NoBannerException())
    }

    private fun loadCachedOrder(id: Long): Single<Result> {

        // A single Result is shared between the cache attempt and the database fallback, so fields
        // set before a failure stay set in the fallback.
        val locResult = Result(OffenceType.ORDER)

        // onErrorResumeNext catches any error in this chain, including failures in loadUser or
        // resolveFineOrder, not only a cache miss.
        return loadOrderFromMemCacheById(id, locResult)
            .flatMap { loadUser(it) }
            .flatMap { resolveFineOrder(it) }
            // в кэше нет — берём из базы
            .onErrorResumeNext { loadOrderFromDb(id, locResult) }
    }

    private fun loadCachedFine(id: Long): Single<Result> {

        val locResult = Result(OffenceType.FINE)

        return fetchFineFromMemCache(id, locResult)
            .flatMap { loadUser(it) }
            .flatMap { resolveFineOrder(it) }
            // в кэше нет — берём из базы
            .onErrorResumeNext {
                // The database fallback resolves info before loading the user, the reverse of the
                // memory cache order above; both end with the same fields filled.
                loadFineFromDb(id, locResult)
                    .flatMap { resolveFineOrder(it) }
                    .flatMap { loadUser(it) }
            }
    }

    private fun fetchFineFromMemCache(fineId: Long, locResult: Result): Single<Result> {

        val cachedSe = memCache.primary.get(fineId)

        return cachedSe.map { f ->

            locResult.isPending = true
            // If the cached value is not a Fine, the cast throws inside map and the error sends
            // loadCachedFine to the database.
            locResult.fine = f as Fine

            locResult
        }
    }

    private fun loadFineFromDb(fineId: Long, locResult: Result): Single<Result> {

        val fineDao = database.fineDao()
        // A missing row or failed query errors this Single, and the error propagates to the
        // caller.
        val fineEntitySe = fineDao.loadById(fineId)

        return fineEntitySe.map { fe -> (fe as FineEntity).toFine() }.map { f ->

            locResult.isPending = false
            locResult.fine = f

            locResult
        }
    }

    private fun loadFineFromApi(fineId: Long, locResult: Result): Single<Result> {

        val fineSe = api.getFine(fineId).map { fr ->

            val f = fr.fine
            // A fine fetched this way is no longer marked as new.
            f.isNewFine = false

            f
        }

        return fineSe.flatMap { f ->

            val fineDao = database.fineDao()
            val fineEntitySe = fineDao.loadById(f.fineId)

            // флаг orderFine берём из сохранённого штрафа, если он есть
            fineEntitySe.map { (it as FineEntity).toFine() }.map { savedFine ->
                f.isOrderFine = savedFine.isOrderFine
                f
            }.onErrorReturn { f }
        }.flatMap { f ->

            locResult.fine = f
            locResult.isPending = true

            val orderId = f.orderId
            // Only FINE requests delegate. When loadOrder calls back with an ORDER Result, the
            // else branch runs, which ends the recursion. Example: fine 5 with orderId 9 leads to
            // loadOrder(9). The order's fine sets closedDate to 5, then loadFineFromApi(5, ORDER
            // result) takes the else branch. The first Result is dropped and the ORDER Result is
            // returned.
            if (locResult.type == OffenceType.FINE && orderId != null) {

                // у штрафа есть заказ — загружаем заказ
                loadOrder(orderId, Result(OffenceType.ORDER))
            } else {

                // An ORDER request always marks the fine as an order fine; a FINE request keeps
                // the flag merged from the saved copy.
                f.isOrderFine = when (locResult.type) {
                    OffenceType.ORDER -> true
                    OffenceType.FINE -> locResult.fine?.isOrderFine ?: false
                }

                Single.just(locResult)
                    .flatMap { resolveFineOrder(locResult) }
                    .flatMap { putFineInMemCache(it) }
                    // запись штрафа в базу
                    .flatMap { r ->

                        val fine = r.fine
                        val op = if (fine != null) {
                            // Runs the DAO insert as a coroutine on the IO dispatcher and exposes
                            // it as a Completable.
                            rxCompletable(coroutineDispatcherProvider.io()) {
                                database.fineDao().insertFines(arrayOf(fine.toEntity()))
                            }
                        } else {
                            Completable.error(NoBannerException())
                        }

                        // The Result is emitted only after the insert completes, and a failed
                        // insert fails the whole chain.
                        op.andThen(Single.just(r))
                    }
                    .flatMap { loadUser(it) }
            }
        }
    }

    /**
     * Загрузка заказа с сервера вместе с его штрафом
     */
    private fun loadOrder(orderId: Long, locResult: Result): Single<Result> {

        val apiSe = ResultObservables.observeOnMain(coroutineDispatcherProvider.io()) {
            api.getOrder(orderId)
        }

        return apiSe

            // получение ордера
            .map { ordersRs -> ordersRs.order }

            .map { order ->

                order.isNewOrder = false

                // closedDate is filled only when the server returned the order with a fine;
                // otherwise it stays as the API sent it.
                val fine = order.fine
                if (fine != null) {
                    // closedDate is where the order keeps its fine's id. The steps below and the
                    // cache loader read it to fetch that fine; the database loader reads fineId.
                    order.closedDate = fine.fineId
                } else {
                    locResult.isPending = true
                }

                // Set before caching, because putOrderInMemCache and the database write read the
                // order from locResult.
                locResult.order = order

                locResult
            }

            // запись Order в mem кэш
            .flatMap { putOrderInMemCache(locResult) }

            // запись Order в базу
            .flatMap { r ->

                val order = locResult.order
                val op = if (order != null) {
                    rxCompletable(coroutineDispatcherProvider.io()) {
                        database.orderDao().insert(arrayOf(order.toEntity()))
                    }
                } else {
                    Completable.error(NoBannerException())
                }

                // The order is in the database before any fine lookup starts, so a later failure
                // does not undo this write.
                op.andThen(Single.just(r))
            }

            // если fineId есть, грузим штраф с API, иначе заполняем данные по order
            .flatMap { r ->

                val order = r.order

                // With a fine id, loadFineFromApi does the fine fetch, its caching, info and user
                // loading. Without one, only info and user are filled.
                if (order != null) {
                    order.closedDate
                        ?.let { fid -> loadFineFromApi(fid, locResult) }
                        ?: resolveFineOrder(locResult).flatMap { loadUser(it) }
                } else {
                    Single.error<Result>(NoBannerException())
                }
            }

            // добавить штраф в чек
            .map {

                // Reads locResult rather than the emitted value; on both branches above it is the
                // same instance, now holding the fine.
                val order = locResult.order
                if (order != null) {

                    order.fine = locResult.fine
                }

                locResult
            }
    }

    /**
     * loadCurrentUser runs as a coroutine on the IO dispatcher; a failure errors the Result chain
     * and leaves user uninitialised.
     */
    private fun loadUser(locResult: Result): Single<Result> {

        return rxSingle(coroutineDispatcherProvider.io()) {
            userController.loadCurrentUser()
        }.map { user ->

            locResult.user = user

            locResult
        }
    }

    /**
     * Заполняет info по данным order, а если его нет — по данным fine
     */
    private fun resolveFineOrder(locResult: Result): Single<Result> {

        // Assigned inside the let lambda, so it stays a nullable var, and null after the order
        // branch means there is no order.
        var se: Single<Result>? = null

        val order = locResult.order

        // An order takes priority: its sts, dl and inn ids decide the info, and no order id is
        // passed.
        order?.let {

            se = resolveOrderUser(order.stsId, order.dlId, order.innId, null)
                .flatMap { fi ->

                    locResult.info = fi

                    Single.just(locResult)
                }
        }

        if (se == null) {

            val fine = locResult.fine
            if (fine != null) {

                // For a bare fine, the linked order id is looked up in the database by fineId.
                se = loadOrderIdFromDb(fine)
                    .flatMap { id ->

                        // 0 означает, что заказа для штрафа в базе нет
                        val fineOrderId = if (id == 0L) null else id

                        resolveOrderUser(fine.stsId, fine.dlId, fine.innId, fineOrderId)
                    }
                    .flatMap { fi ->

                        locResult.info = fi

                        Single.just(locResult)
                    }
            }
        }

        // With neither order nor fine, the Result is returned unchanged and info stays null.
        return se ?: Single.just(locResult)
    }

    private fun loadOrderFromMemCacheById(orderId: Long, locResult: Result): Single<Result> {

        // Orders live in the secondary memory cache and fines in the primary one.
        val cachedSe = memCache.secondary.get(orderId)

        return cachedSe.flatMap { cached ->
            val order = cached as Order

            val fineId = order.closedDate
            if (fineId != null) {

                // If the order points at a fine missing from the primary cache, the whole lookup
                // fails, and loadCachedOrder then reads from the database.
                memCache.primary.get(fineId).map { fine ->

                    locResult.fine = fine as Fine
                    locResult.order = order
                    locResult.isPending = true

                    locResult
                }
            } else {

                locResult.order = order
                locResult.isPending = true

                Single.just(locResult)
            }
        }
    }

    private fun putOrderInMemCache(locResult: Result): Single<Result> {

        val order = locResult.order
        if (order != null) {

            // Keyed by order.id, the same id loadOrderFromMemCacheById is called with.
            val orderId = order.id

            return memCache.secondary.put(orderId, order).map {
                locResult
            }
        }

        return Single.error(NoBannerException())
    }

    private fun loadOrderFromDb(orderId: Long, locResult: Result): Single<Result> {

        val orderDao = database.orderDao()
        // Unchecked cast; a missing row or failed query errors the chain, and since this is
        // already the fallback, the error reaches the caller.
        val orderEntitySe = orderDao.getById(orderId) as Single<OrderEntity>

        return orderEntitySe.map { oe -> oe.toOrder() }.flatMap { or ->

            val fineId = or.fineId
            if (fineId != null) {

                // loadFineFromDb fills locResult.fine and sets isPending to false; a missing fine
                // row fails the whole order load.
                loadFineFromDb(fineId, locResult).map { r ->

                    r.order = or
                    r.order?.fine = r.fine

                    r
                }
            } else {

                // Without a fine, isPending keeps whatever value locResult already holds.
                locResult.order = or

                Single.just(locResult)
            }
        }
            .flatMap { resolveFineOrder(it) }
            .flatMap { loadUser(it) }
    }

    private fun loadOrderIdFromDb(fine: Fine): Single<Long> {

        // Any lookup error becomes 0, which resolveFineOrder maps to a null orderId.
        return (database.orderDao().findDocument(fine.fineId) as Single<Long>).onErrorReturn { 0L }
    }

    private fun resolveOrderUser(
        stsId: Long?,
        driverLicenseId: Long?,
        innId: Long?,
        orderId: Long?
    ): Single<FineInfo> {

        // Only the first non-null id is used, in the order sts, then driver licence, then INN.
        // Example: stsId null, licence 3, INN 7 gives licence info only. An sts failure falls back
        // to the licence, never to INN.
        return when {
            stsId != null -> {
                loadInfoFromSts(stsId, driverLicenseId, orderId)
            }

            driverLicenseId != null -> {
                loadInfoFromDriverLicense(driverLicenseId, orderId)
            }

            innId != null -> {
                loadInfoFromInn(innId, orderId)
            }

            else -> {
                // With no ids at all, the info carries only the order id.
                Single.just(FineInfo(orderId = orderId))
            }

        }
    }

    private fun loadInfoFromSts(stsId: Long, driverLicenseId: Long?, orderId: Long?): Single<FineInfo> {

        val dao = database.stsDao()
        // StsDao's observeFines selects the sts row by _id with its transport.
        @Suppress("UNCHECKED_CAST")
        val tsSingle = dao.observeFines(stsId) as Single<FullTransportBySts>

        return tsSingle.map { transportBySts ->

            val t = transportBySts.fullTransport.toTransport()

            FineInfo(
                stsNumber = t.sts?.number,
                vehicleNumber = t.plate.takeIf { it.isNotEmpty() },
                displayName = t.displayName,
                is127Error = t.sts?.is127Error ?: false,
                transportId = t.id,
                orderId = orderId
            )
        }.onErrorResumeNext {
            // транспорт не найден — пробуем водительское удостоверение
            loadInfoFromDriverLicense(driverLicenseId, orderId)
        }
    }

    private fun loadInfoFromDriverLicense(driverLicenseId: Long?, orderId: Long?): Single<FineInfo> {

        // With no licence id, a default FineInfo is returned, with a null orderId.
        if (driverLicenseId == null) {
            return Single.just(FineInfo())
        }

        val dao = database.driverLicenseDao()
        val dlSingle = dao.observeStatus(driverLicenseId)

        return dlSingle.map { entity ->

            val dl = Dl(entity as DriverLicenseEntity)

            FineInfo(
                dlNumber = dl.number,
                displayName = dl.formatName(),
                orderId = orderId
            )
        }.onErrorReturn {
            // A missing or unreadable licence yields a default FineInfo, so this branch never
            // errors.
            FineInfo()
        }
    }

    private fun loadInfoFromInn(innId: Long?, orderId: Long?): Single<FineInfo> {

        if (innId == null) {
            return Single.just(FineInfo())
        }

        // findById is called inside a coroutine on the IO dispatcher, and a null entity yields a
        // default FineInfo.
        return rxSingle(scheduler) {

            val innEntity = database.innDao().findById(innId)

            if (innEntity != null) {

                val inn = Inn(innEntity)

                // For an INN the display name is taken from the Inn's series field.
                FineInfo(
                    innNumber = inn.number,
                    displayName = inn.series,
                    orderId = orderId
                )
            } else {
                FineInfo()
            }
        }
    }
}
