/*
 * Abstract store for transports: subclasses supply loading, observing, insertion, update and
 * deletion. syncTransports is the one concrete method. It merges a batch from the server by first
 * trying to insert every entity, then updating the ones whose insert was rejected.
 */
package app.model2

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.entities.TransportOwner

abstract class TransportRepository {
    abstract suspend fun loadAll(): List<TransportEntity>
    abstract fun observeAll(): Flowable<List<FullTransport>>

    abstract suspend fun insertTransports(vararg transports: TransportEntity): List<Long>
    abstract suspend fun updateTransports(vararg transports: TransportEntity)
    abstract suspend fun loadAllFull(): List<FullTransport>
    abstract suspend fun deleteTransport(id: Long)
    abstract suspend fun deleteByIds(ids: List<Long>)
    abstract fun observeCount(): Flowable<Int>
    abstract suspend fun updateFinesCount(id: Long, count: Int)

    abstract fun observeTransport(id: Long): Flowable<Transport?>
    abstract fun getTransportDao(id: Long): Completable
    abstract fun getPtsByTransport(id: Long): Single<TransportEntity>
    abstract fun getTransport(id: Long): Single<FullTransport>
    abstract fun getDcByTransport(id: Long): Completable

    abstract fun getTransportByPlate(plate: String): Single<Transport>

    abstract fun observeOwner(id: Long): Flowable<TransportOwner?>

    // Inserts all transports, then updates those whose insert was rejected (row id -1)
    suspend fun syncTransports(serverTransports: Array<TransportEntity>) {
        // One row id comes back per entity, in the same order.
        var id = insertTransports(*serverTransports)

        // Example: entities with ids 1, 2 and 3 return [1, -1, 3]. Dropping -1 leaves {1, 3}, and
        // removing those keys leaves only entity 2 to update. This matching only works when a
        // returned row id equals the entity's own id. Entities that share an id collapse to the
        // last one.
        var answer = serverTransports
            .associateBy { it.id }
            .toMutableMap()
            .minus(id.filter { it != -1L }.toSet())
            .values
            .toTypedArray()

        // If every insert succeeded, this is called with no entities.
        updateTransports(*answer)
    }
}
