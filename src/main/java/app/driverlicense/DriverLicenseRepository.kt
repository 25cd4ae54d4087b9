/*
 * Declares suspend calls to load, delete, save and check DlEntity records, plus Rx streams to
 * observe them. syncEntities is the only concrete method: checkEntities reports ids, and every
 * entity whose id is reported, other than -1, is skipped before the rest go to saveEntities.
 */
package app.driverlicense

abstract class DriverLicenseRepository {

    abstract suspend fun loadAll(): List<DlEntity>
    abstract suspend fun deleteByIds(ids: List<Long>)
    abstract suspend fun deleteById(id: Long)
    abstract suspend fun saveEntities(vararg list: DlEntity)
    abstract suspend fun checkEntities(vararg list: DlEntity): List<Long>

    abstract suspend fun fetchRemoteAll(): Int

    suspend fun syncEntities(vararg list: DlEntity) {
        val remoteIds = checkEntities(*list)

        // associateBy keeps the last entity for a repeated id, so duplicates collapse. For
        // example, ids 1, 2 and 3 with a reported list of [2, -1] save entities 1 and 3.
        val remoteMap: Map<Long, DlEntity> = list.associateBy { it.id }

        // Ids reported as -1 are kept for saving; all other reported ids are dropped
        val differentMap = remoteMap - remoteIds.filter { it != -1L }.toSet()
        val differentEntities = differentMap.values.toTypedArray()
        saveEntities(*differentEntities)
    }

    abstract fun observeAll(): io.reactivex.Flowable<List<DlEntity>>
    abstract fun observeChanges(): io.reactivex.Flowable<Int>
    abstract fun observeEntity(id: Long): io.reactivex.Completable
    abstract fun observeEntityChanges(id: Long): io.reactivex.Flowable<DlEntity>
    abstract fun observeStatus(id: Long): io.reactivex.Single<*>
    abstract fun observeErrors(): io.reactivex.Flowable<List<Boolean>>

}
