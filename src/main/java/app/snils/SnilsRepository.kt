/*
 * Declares storage operations for SnilsEntity records, such as lookups, bulk insert and delete,
 * and a Flow of changes, all left to subclasses. removeMissing is the one concrete method and is
 * built on findIds and delete.
 */
package app.snils

import kotlinx.coroutines.flow.Flow

abstract class SnilsRepository {
    abstract suspend fun getById(id: Long): SnilsEntity?

    abstract suspend fun getByNumber(number: String): SnilsEntity?

    abstract suspend fun getAll(): List<SnilsEntity>

    abstract suspend fun findIds(vararg items: SnilsEntity): List<Long>

    abstract suspend fun deleteByIds(ids: List<Long>)

    abstract fun getChanges(): Flow<List<SnilsEntity>>

    abstract suspend fun insert(items: Array<SnilsEntity>)

    abstract suspend fun delete(vararg items: SnilsEntity)

    /**
     * Deletes the given items whose ids are not in the list findIds returns. For example, with
     * items of ids 1, 2 and 3 and findIds returning [1, 3], only item 2 is deleted.
     */
    suspend fun removeMissing(items: Array<SnilsEntity>) {
        val remoteIds: List<Long> = findIds(*items)
        val localItems: List<SnilsEntity> = items.filter { it.id !in remoteIds }
        delete(*localItems.toTypedArray())
    }
}
