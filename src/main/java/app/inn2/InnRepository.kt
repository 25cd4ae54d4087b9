/*
 * Declares suspend storage operations for InnEntity records and exposes Flow and Flowable streams
 * of them. removeExistingEntries is built on findExistingIds and upsertAll.
 */
package app.inn2

import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
abstract class InnRepository {
    abstract suspend fun findById(entityId: Long): InnEntity?
    abstract suspend fun findByNumber(innNumber: String): InnEntity?
    abstract suspend fun getAll(): List<InnEntity>
    abstract suspend fun insertAll(items: Array<InnEntity>)

    abstract suspend fun findExistingIds(vararg entityIds: InnEntity): List<Long>

    abstract suspend fun upsertAll(vararg items: InnEntity)

    abstract suspend fun deleteById(entityId: Long)
    abstract suspend fun deleteByIds(entityIds: List<Long>)
    abstract suspend fun count(): Int
    abstract val preferences: Flow<List<InnEntity>>
    abstract val dao: Flowable<InnEntity>

    // Stores only the entities whose ids are not present yet
    suspend fun removeExistingEntries(entities: Array<InnEntity>) {
        // Matching is by id only. An entity whose id is already stored is skipped even if its
        // other fields differ, and duplicates inside the input array are all kept.
        val existingEntitiesIds = findExistingIds(*entities)

        val uniqueEntities = entities.filter { entity ->
            !existingEntitiesIds.contains(entity.id)
        }.toTypedArray()

        upsertAll(*uniqueEntities)
    }
}
