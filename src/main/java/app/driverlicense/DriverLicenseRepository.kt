package app.driverlicense

abstract class DriverLicenseRepository {

    abstract suspend fun loadAll(): List<DlEntity>
    abstract suspend fun loadByIds(ids: List<Long>): List<DlEntity>
    abstract suspend fun deleteById(id: Long)
    abstract suspend fun saveEntities(vararg list: DlEntity)
    abstract suspend fun checkEntities(vararg list: DlEntity): List<Long>

    abstract suspend fun fetchRemoteAll()

    suspend fun syncEntities(vararg list: DlEntity) {
        // For ids 1, 2 and 3 with reported ids [2, -1], only entities 1 and 3 are saved.
        val remoteIds = checkEntities(*list)

        // If two entities share an id, associateBy keeps only the last one.
        val remoteMap: Map<Long, DlEntity> = list.associateBy { it.id }

        // Ids reported as -1 are kept for saving; all other reported ids are dropped
        val differentMap = remoteMap - remoteIds.filter { it != -1L }.toSet()
        val differentEntities = differentMap.values.toTypedArray()
        // If every id is reported, saveEntities is still called, with no entities.
        saveEntities(*differentEntities)
    }

    abstract fun observeAll(): q6.h_2<List<DlEntity>>
    abstract fun observeChanges(): q6.h_2<Long>
    abstract fun observeEntity(id: Long): q6.b_2
    abstract fun observeEntityChanges(id: Long): q6.h_2<Long>
    abstract fun observeStatus(id: Long): q6.s_2<*>
    abstract fun observeErrors(): q6.h_2<Throwable>

}
