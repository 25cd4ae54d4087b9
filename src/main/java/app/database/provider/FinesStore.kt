package app.database.provider

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.syredex.android.common.database.Database

internal class FinesStore(private val database: Database) {

    // Merges the stored ids with the given ones and writes the result back.
    suspend fun sync(params: Params) {
        val loaded = loadIds()
        replaceIds(params, loaded)
    }

    private suspend fun loadIds(): Params = coroutineScope {
        // Both queries run concurrently; if either fails, coroutineScope cancels the other and
        // rethrows.
        val finesDeferred = async { database.finesDao.deleteAll().map { it.id }.toHashSet() }
        val ordersDeferred = async { database.ordersDao.clearCache().map { it.orderId }.toHashSet() }
        Params(finesDeferred.await(), ordersDeferred.await())
    }

    private suspend fun replaceIds(params: Params, loaded: Params) {
        coroutineScope {
            // Sets drop duplicates: stored fines {1, 2} plus given {2, 3} gives {1, 2, 3}.
            val union = Params(
                loaded.finesIds.plus(params.finesIds),
                loaded.ordersIds.plus(params.ordersIds),
            )
            // With no ids on either side, neither DAO is called.
            if (union.isEmpty) return@coroutineScope

            database.finesDao.updateList(union.finesIds.toList())
            database.ordersDao.replaceAll(union.ordersIds.toList())
        }
    }

    data class Params(
        val finesIds: Set<Long>,
        val ordersIds: Set<Long>,
    ) {
        val isEmpty: Boolean get() = finesIds.isEmpty() && ordersIds.isEmpty()
    }
}
