/*
 * Removes stored fines and orders whose ids are missing from a given Params. loadIds reads the ids
 * of both tables in parallel. replaceIds subtracts the given ids from the loaded ones and deletes
 * whatever is left. Params carries the two id sets between these steps.
 */
package app.database.provider

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.syredex.android.common.database.Database

internal class FinesStore(private val database: Database) {

    // Deletes the stored fines and orders whose ids are not among the given (still present) ones.
    suspend fun sync(params: Params) {
        val loaded = loadIds()
        replaceIds(params, loaded)
    }

    private suspend fun loadIds(): Params = coroutineScope {
        // Both DAO reads run at the same time inside coroutineScope, which waits for both and
        // fails if either read fails.
        val finesDeferred = async { database.fineDao().loadAll().map { it.id }.toHashSet() }
        val ordersDeferred = async { database.orderDao().getAll().map { it.id }.toHashSet() }
        Params(finesDeferred.await(), ordersDeferred.await())
    }

    private suspend fun replaceIds(params: Params, loaded: Params) {
        coroutineScope {
            // Stored fines {1, 2} less given {2, 3} leaves {1} to delete.
            val union = Params(
                loaded.finesIds.minus(params.finesIds),
                loaded.ordersIds.minus(params.ordersIds),
            )
            // Skips both delete calls when nothing is stale. Otherwise both calls run, even when
            // one of the two lists is empty.
            if (union.isEmpty) return@coroutineScope

            database.fineDao().deleteByIds(union.finesIds.toList())
            database.orderDao().deleteByIds(union.ordersIds.toList())
        }
    }

    data class Params(
        val finesIds: Set<Long>,
        val ordersIds: Set<Long>,
    ) {
        val isEmpty: Boolean get() = finesIds.isEmpty() && ordersIds.isEmpty()
    }
}
