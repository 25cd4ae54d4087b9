package app.fines.loading

import app.core.FeatureFlags
import app.driverlicense.DriverLicenseEntity
import app.fines.FineOrderGroups
import app.model2.TransportEntity
import app.order.FullOrderEntity
import app.usecase.ParamHandleProducer
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.fines.pager.FineTabItem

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

        return q6.h_2.e(
            finesFlow,
            ordersFlow,
            loadingFlow,
            allLoadedFlow
        ) { fines, orders, loadingResult, allLoaded ->
            val itemsCollections = filterItems(fines, orders)
            // The flag-319 check in filterItems runs each time the combiner runs, not once per
            // subscription.
            Result(itemsCollections, loadingResult, allLoaded)
        }
    }

    private fun loadFines(item: FineTabItem): io.reactivex.Flowable<List<Fine>> {
        return when (item.type) {
            FineTabItem.Type.ALL -> database.fineDao5().observeAll()
            // Fines and orders are filtered by item.documentId, while loadLoadingResult looks
            // documents up by item.id.
            FineTabItem.Type.CAR -> database.fineDao5().observeByCar(item.documentId)
            FineTabItem.Type.DL -> database.fineDao5().observeByDriverLicense(item.documentId)
            FineTabItem.Type.INN -> database.fineDao5().observeByInn(item.documentId)
        }
            .q()
            .I { FineListMapper.sortedFineKeys(it) }
    }

    private fun observeAllDocumentsLoaded(item: FineTabItem): io.reactivex.Flowable<Boolean> {
        return when (item.type) {
            FineTabItem.Type.ALL -> {
                val transportsFlow = database.transportDao()
                    .observeFinesLoaded()
                    .q()
                val driverLicensesFlow = database.driverLicenseDao2()
                    .observeFinesLoaded()
                    .q()
                // ALL is reported loaded only when every transport and every driver licence is
                // loaded. Other tab types are always treated as loaded.
                q6.h_2.g(transportsFlow, driverLicensesFlow, AllTrueCombiner())
            }

            else -> io.reactivex.Flowable.just(true)
        }
    }

    private fun loadLoadingResult(item: FineTabItem): io.reactivex.Flowable<LoadingResult> {
        return when (item.type) {
            // ALL and INN have no single document to track, so they report loaded with a count of
            // 0.
            FineTabItem.Type.ALL -> io.reactivex.Flowable.just(LoadingResult(true, 0))
            FineTabItem.Type.CAR -> database.transportDao()
                .observeById(item.id)
                .I { transport -> LoadingResultMapper.toLoadingResult(transport) }
                .q()
            FineTabItem.Type.DL -> database.driverLicenseDao2()
                .observeById(item.id)
                .I { driverLicense -> FinesCountMapper.toLoadingResult(driverLicense) }
                .q()
            FineTabItem.Type.INN -> io.reactivex.Flowable.just(LoadingResult(true, 0))
        }
    }

    private fun filterItems(fines: List<Fine>, orders: List<Order>): FineOrderGroups {
        // Without flag 319, entries with an innId are removed. For example, fines with innIds
        // [null, 5, null] leave 2 fines, and orders are filtered the same way.
        if (!featureManager.hasFeature(319)) {
            return FineOrderGroups(
                fines.filter { it.innId == null },
                orders.filter { it.innId == null }
            )
        }
        return FineOrderGroups(fines, orders)
    }

    private fun loadOrders(item: FineTabItem): io.reactivex.Flowable<List<Order>> {
        return when (item.type) {
            FineTabItem.Type.ALL -> database.orderDao9().observeAll()
            FineTabItem.Type.CAR -> database.orderDao9().observeByCar(item.documentId)
            FineTabItem.Type.DL -> database.orderDao9().observeByDriverLicense(item.documentId)
            FineTabItem.Type.INN -> database.orderDao9().observeByInn(item.documentId)
        }.q()
            .I { OrderListMapper.sortedOrderKeys(it) }
    }

    data class Result(
        val itemsCollections: FineOrderGroups,
        val loadingResult: LoadingResult,
        val isAddDocumentLoaded: Boolean
    )

    data class LoadingResult(val isLoaded: Boolean, val count: Int)


    private object FineListMapper {

        fun sortedFineKeys(fines: List<FineEntity>): List<Fine> {
            return fines.map { fineEntity -> fineEntity.toFine() }
                .sortedWith(FineDateComparator())
        }

        // Descending order
        class FineDateComparator : Comparator<Fine?> {
            /**
             * This compares fineId with the operands swapped, so the order is descending: ids 3,
             * 7, 5 sort to 7, 5, 3. A null element throws NullPointerException.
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
             * This compares ids with the operands swapped, so the order is descending. A null
             * element throws NullPointerException.
             */
            override fun compare(first: Order?, second: Order?): Int {
                val secondCreationDate = second!!.id
                val firstCreationDate = first!!.id
                return compareValues(secondCreationDate, firstCreationDate)
            }
        }
    }

    private object LoadingResultMapper {
        fun toLoadingResult(transport: TransportEntity): LoadingResult {
            return LoadingResult(transport.isFinesLoaded(), transport.finesCount())
        }
    }

    private object FinesCountMapper {
        fun toLoadingResult(driverLicense: DriverLicenseEntity): LoadingResult {
            // Driver licences always report a count of 0. Only transports carry a real finesCount.
            return LoadingResult(driverLicense.isFinesLoaded(), 0)
        }
    }

    class AllTrueCombiner : v6.b_2<List<Boolean>, List<Boolean>, Boolean> {
        override fun apply(isTransportsLoaded: List<Boolean>, isDriverLicensesLoaded: List<Boolean>): Boolean {
            // all on an empty list is true, so with no transports and no driver licences this
            // returns true.
            return isTransportsLoaded.all { it } && isDriverLicensesLoaded.all { it }
        }

    }
}
