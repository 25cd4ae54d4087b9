/*
 * Implements PushIdsStore: fetchIds syncs settings and clearIds syncs features, and both discard
 * failures through ignoreError. saveIds downloads the records named by a push's id lists and
 * writes them to the Room-style database. Fines and orders are fetched one id at a time and orders
 * are marked new before saving. Taxes trigger one bulk preload. Both in-memory caches are cleared
 * only after every load has finished.
 */
package ru.syredex.android.common.notification

import api2.ApiService
import app.cache.CacheGroup
import either.map
import either.mapSuspend
import either.onFailureSuspend
import app.common.ignoreError
import fine.dao.FineDao
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.order.TaxRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.network.response.PreloadResponse
import app.profile4.TaxPreloadRepository
import app.geo.FeatureSync
import app.geo.SettingsSync

class NotificationDataSync(
    private val updateFeaturesUseCase: FeatureSync,
    private val updateSettingsUseCase: SettingsSync,
    private val apiService: ApiService,
    private val memCache: CacheGroup,
    private val database: Database,
    taxSyncModel: TaxPreloadRepository,
) : PushIdsStore {

    /**
     * Bound method reference to the repository's preloadTaxes, called like a function in
     * preloadTaxes below.
     */
    private val updateAllTaxes = taxSyncModel::preloadTaxes

    override suspend fun fetchIds() {
        updateSettingsUseCase
            .syncSettings()
            .onFailureSuspend { ignoreError(it) }
    }

    /**
     * The Push.Ids returned by fetchPushData is dropped here.
     */
    override suspend fun saveIds(ids: Push.Ids) {
        fetchPushData(ids)
    }

    override suspend fun clearIds() {
        updateFeaturesUseCase
            .syncFeatures()
            .onFailureSuspend { ignoreError(it) }
    }

    /**
     * Only empties the two in-memory caches; fetchPushData calls it after all writes so later
     * reads reload from the database.
     */
    private suspend fun updateFeatures() {
        memCache.primary.clear()
        memCache.secondary.clear()
    }

    /**
     * Returns the input list whatever the fetches did; for ids [1, 2], [1, 2] comes back even if
     * fetching 2 fails.
     */
    private suspend fun saveFinesByIds(fineIds: List<Long>): List<Long> {
        val fineDao = database.fineDao()
        for (id in fineIds) {
            apiService
                .fetchFine(id)
                .map { it.fine }
                .mapSuspend { fine ->
                    fineDao.insertFines(arrayOf(fine.toEntity()))
                    fine.id
                }
        }

        return fineIds
    }

    // Loads fines, orders and taxes in parallel, then clears the cached data.
    private suspend fun fetchPushData(ids: Push.Ids): Push.Ids =
        coroutineScope {
            // A null id list gives a null result without any request; coroutineScope waits for all
            // three children.
            val deferreds = listOf(
                async { ids.fineIds?.let { ids -> saveFinesByIds(ids) } },
                async { ids.orderIds?.let { ids -> saveOrdersByIds(ids) } },
                async { ids.taxIds?.let { ids -> preloadTaxes(ids) } },
            )

            deferreds.forEach { it.await() }

            updateFeatures()

            ids
        }

    private suspend fun saveOrdersByIds(orderIds: List<Long>): List<Long> {
        // Holds orderDao(), which saveOrder receives as its TaxRepository parameter.
        val taxRepository = database.orderDao()
        val fineDao = database.fineDao()
        for (id in orderIds) {
            apiService
                .getOrder(id)
                .map { it.order }
                .map { it.markOrderRead() }
                .mapSuspend { order ->
                    saveOrder(taxRepository, fineDao, order)
                }
        }

        return orderIds
    }

    /**
     * Writes the order row first, then its embedded fine, if any, into the fine table.
     */
    private suspend fun saveOrder(taxRepository: TaxRepository, fineDao: FineDao, order: Order): Long {
        order
            .toEntity()
            .also { taxRepository.insert(arrayOf(it)) }

        order
            .fine
            ?.toEntity()
            ?.also { fineEntity -> fineDao.insertFines(arrayOf(fineEntity)) }

        return order.id
    }

    /**
     * The ids themselves are not sent; [5, 9] and [5] cause the same single preload call.
     */
    private suspend fun preloadTaxes(taxIds: List<Long>): List<Long> {
        if (taxIds.isEmpty())
            return emptyList()

        PreloadResponse(
            taxeslist = true
        ).also {
            updateAllTaxes(null, true, it)
        }

        return taxIds
    }
}

// Flags the order and its fine as new and stamps them with the current time.
private fun Order.markOrderRead(): Order {
    isNewOrder = true
    creationDate = System.currentTimeMillis()
    // The local copy lets the null check smart-cast the mutable property.
    val fine = fine
    if (fine != null) {
        fine.isNewFine = true
        fine.isOrderFine = true
        fine.creationDate = System.currentTimeMillis()
    }
    return this
}
