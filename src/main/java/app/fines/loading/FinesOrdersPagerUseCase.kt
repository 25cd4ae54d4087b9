/*
 * Builds the content of one fines tab by combining four reactive database streams into a single
 * Result: fines, orders, the tab's loading result and whether all documents have their fines
 * loaded. Each stream is chosen by the tab's type (ALL, CAR, DL or INN) and keyed by the tab's
 * documentId or id. Fines and orders are mapped to domain objects and sorted by id, highest first.
 * combineLatest emits only after each of the four streams has emitted once, then re-emits whenever
 * any of them changes. produce subscribes on the io scheduler and delivers results on the Android
 * main thread.
 */
package app.fines.loading

import app.core.FeatureFlags
import app.driverlicense.DlEntity
import app.fines.FineOrderGroups
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import app.order.FullOrderEntity
import app.usecase.ParamHandleProducer
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.profile.entities.Transport

class FinesOrdersPagerUseCase(
    private val database: Database,
    private val featureManager: FeatureFlags
) : ParamHandleProducer<FineTabItem, FinesOrdersPagerUseCase.Result>() {

    override fun produce(params: FineTabItem): io.reactivex.Flowable<Result> {
        return combineItems(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    fun combineItems(params: FineTabItem): io.reactivex.Flowable<Result> {
        val finesFlow = loadFines(params)
        val ordersFlow = loadOrders(params)
        val loadingFlow = loadLoadingResult(params)
        val allLoadedFlow = observeAllDocumentsLoaded(params)

        // Nothing is emitted until every source has emitted at least once. For example, a DL tab
        // whose id matches no licence leaves the loading stream silent, so no Result appears.
        return Flowable.combineLatest(
            finesFlow,
            ordersFlow,
            loadingFlow,
            allLoadedFlow,
            Function4 { fines: List<Fine>, orders: List<Order>, loadingResult: LoadingResult, allLoaded: Boolean ->
                val itemsCollections = filterItems(fines, orders)
                Result(itemsCollections, loadingResult, allLoaded)
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadFines(item: FineTabItem): io.reactivex.Flowable<List<Fine>> {
        // The branches come from different DAO methods, and the unchecked cast fixes their
        // combined type as Flowable<List<FineEntity>>.
        val fines = when (item.type) {
            FineTabItem.Type.ALL -> database.fineDao().getAll()
            FineTabItem.Type.CAR -> database.fineDao().observeAllByStsId(item.documentId)
            FineTabItem.Type.DL -> database.fineDao().observeAllByLicenseId(item.documentId)
            FineTabItem.Type.INN -> database.fineDao().observeAllByInnId(item.documentId)
        } as Flowable<List<FineEntity>>
        // distinctUntilChanged before map skips the remapping and re-sorting when the DAO re-emits
        // an equal list.
        return fines
            .distinctUntilChanged()
            .map { FineListMapper.sortedFineKeys(it) }
    }

    /**
     * Only the ALL tab waits on the documents' loaded flags; every other type reports true at
     * once.
     */
    private fun observeAllDocumentsLoaded(item: FineTabItem): io.reactivex.Flowable<Boolean> {
        return when (item.type) {
            FineTabItem.Type.ALL -> {
                val transportsFlow = database.transportDao()
                    .observeAll()
                    .map { transports -> transports.map { it.transportEntity.isFinesLoaded } }
                    .distinctUntilChanged()
                val driverLicensesFlow = database.driverLicenseDao()
                    .observeAll()
                    .map { driverLicenses -> driverLicenses.map { it.isFinesLoaded } }
                    .distinctUntilChanged()
                // Each side is distinct-filtered on its list of flags, so changes to other
                // transport or licence fields do not trigger a recombination.
                Flowable.combineLatest(transportsFlow, driverLicensesFlow, AllTrueCombiner())
            }

            else -> io.reactivex.Flowable.just(true)
        }
    }

    /**
     * ALL and INN get a fixed loaded result with count 0. CAR reads the transport with item.id,
     * and DL reads the licence with item.id.
     */
    private fun loadLoadingResult(item: FineTabItem): io.reactivex.Flowable<LoadingResult> {
        return when (item.type) {
            FineTabItem.Type.ALL -> io.reactivex.Flowable.just(LoadingResult(true, 0))
            FineTabItem.Type.CAR -> database.transportDao()
                .observeTransport(item.id)
                .map { transport -> LoadingResultMapper.toLoadingResult(transport!!) }
                .distinctUntilChanged()
            // Each emission of the licence list is flattened and filtered to the entries whose id
            // equals item.id. If none match, nothing is emitted. Consecutive equal results are
            // dropped.
            FineTabItem.Type.DL -> database.driverLicenseDao()
                .observeAll()
                .concatMapIterable { driverLicenses -> driverLicenses.filter { it.id == item.id } }
                .map { driverLicense -> FinesCountMapper.toLoadingResult(driverLicense) }
                .distinctUntilChanged()
            FineTabItem.Type.INN -> io.reactivex.Flowable.just(LoadingResult(true, 0))
        }
    }

    private fun filterItems(fines: List<Fine>, orders: List<Order>): FineOrderGroups {
        // Without flag 319, fines and orders with a non-null innId are removed from both lists;
        // with it, both lists pass through unchanged.
        if (!featureManager.hasFeature(319)) {
            return FineOrderGroups(
                fines.filter { it.innId == null },
                orders.filter { it.innId == null }
            )
        }
        return FineOrderGroups(fines, orders)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadOrders(item: FineTabItem): io.reactivex.Flowable<List<Order>> {
        // The order DAO reads orders with their fines: observeStatus by sts id, observeDocument by
        // licence id and observePassport by inn id.
        val orders = when (item.type) {
            FineTabItem.Type.ALL -> database.orderDao().observeAll()
            FineTabItem.Type.CAR -> database.orderDao().observeStatus(item.documentId)
            FineTabItem.Type.DL -> database.orderDao().observeDocument(item.documentId)
            FineTabItem.Type.INN -> database.orderDao().observePassport(item.documentId)
        } as Flowable<List<FullOrderEntity>>
        return orders.distinctUntilChanged()
            .map { OrderListMapper.sortedOrderKeys(it) }
    }

    /**
     * isAddDocumentLoaded receives the all-documents-loaded flag, which is always true for tabs
     * other than ALL.
     */
    data class Result(
        val itemsCollections: FineOrderGroups,
        val loadingResult: LoadingResult,
        val isAddDocumentLoaded: Boolean
    )

    /**
     * count comes from the transport only for CAR tabs; every other type reports 0.
     */
    data class LoadingResult(val isLoaded: Boolean, val count: Int)


    private object FineListMapper {

        fun sortedFineKeys(fines: List<FineEntity>): List<Fine> {
            return fines.map { fineEntity -> fineEntity.toFine() }
                .sortedWith(FineDateComparator())
        }

        // Descending order
        class FineDateComparator : Comparator<Fine?> {
            /**
             * Arguments are compared as second then first, so fines sort by fineId in descending
             * order; for example, ids 3, 9, 5 become 9, 5, 3.
             */
            override fun compare(first: Fine?, second: Fine?): Int {
                val secondCreationDate = second!!.fineId
                val firstCreationDate = first!!.fineId
                return compareValues(secondCreationDate, firstCreationDate)
            }
        }
    }

    private object OrderListMapper {
        fun sortedOrderKeys(orders: List<FullOrderEntity>): List<Order> {
            return orders.map { fullOrderEntity -> fullOrderEntity.toOrder() }
                .sortedWith(OrderDateComparator())
        }

        // Descending order
        class OrderDateComparator : Comparator<Order?> {
            /**
             * Same reversed comparison on id, so orders come out with the highest id first.
             */
            override fun compare(first: Order?, second: Order?): Int {
                val secondCreationDate = second!!.id
                val firstCreationDate = first!!.id
                return compareValues(secondCreationDate, firstCreationDate)
            }
        }
    }

    private object LoadingResultMapper {
        fun toLoadingResult(transport: Transport): LoadingResult {
            return LoadingResult(transport.isFinesLoaded, transport.finesCount)
        }
    }

    private object FinesCountMapper {
        /**
         * Only the loaded flag comes from the licence; the count is fixed at 0.
         */
        fun toLoadingResult(driverLicense: DlEntity): LoadingResult {
            return LoadingResult(driverLicense.isFinesLoaded, 0)
        }
    }

    class AllTrueCombiner : BiFunction<List<Boolean>, List<Boolean>, Boolean> {
        /**
         * all returns true on an empty list, so with no transports and no licences the ALL tab
         * counts as fully loaded.
         */
        override fun apply(isTransportsLoaded: List<Boolean>, isDriverLicensesLoaded: List<Boolean>): Boolean {
            return isTransportsLoaded.all { it } && isDriverLicensesLoaded.all { it }
        }

    }
}
