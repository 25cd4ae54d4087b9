/*
 * Abstract organization storage exposing Rx streams and suspend operations. upsert is its only
 * concrete method and combines saveAll with removeAll.
 */
package app.organization

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
abstract class OrganizationRepository {
    abstract val dAO: Flowable<List<OrganizationEntity>>

    abstract val cache: Single<List<OrganizationEntity>>

    abstract fun deleteById(id: Long): Completable

    abstract fun getById(id: Long): Single<OrganizationEntity>

    abstract suspend fun saveAll(vararg newEntities: OrganizationEntity): List<Long>

    abstract suspend fun removeAll(vararg newEntities: OrganizationEntity)

    abstract suspend fun deleteByIds(ids: List<Long>)

    abstract suspend fun loadAll(): List<OrganizationEntity>

    abstract suspend fun clear()

    /**
     * Сохраняет организации и передаёт в [removeAll] те, чьих id нет среди сохранённых
     */
    suspend fun upsert(vararg entities: OrganizationEntity) {
        // saveAll returns the ids that were saved.
        val ids = saveAll(*entities)
        // Example: saving entities with ids 1, 2 and 3 returns [1, 3], so entity 2 goes to
        // removeAll. With no entities, removeAll gets an empty array.
        val notSaved = entities.filter { entity -> !ids.contains(entity.id) }
        removeAll(*notSaved.toTypedArray())
    }
}
