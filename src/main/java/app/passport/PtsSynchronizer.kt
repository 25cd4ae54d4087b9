/*
 * Saves passport records by asking the subclass which ids already exist and handing only the new
 * ones to storePts, so existing records are never updated here.
 */
package app.passport

import io.reactivex.Single
abstract class PtsSynchronizer {

    abstract fun observePts(transportId: Long): Single<List<PtsEntity>>

    suspend fun savePts(vararg pts: PtsEntity) {
        val existingIds = loadExistingIds(*pts)

        // Two records with the same absent id both pass this filter.
        val ptsToCreate = pts.filter { it.id !in existingIds }
                .toTypedArray()

        storePts(*ptsToCreate)
    }

    abstract suspend fun storePts(vararg pts: PtsEntity)

    abstract suspend fun loadExistingIds(vararg pts: PtsEntity): List<Long>
}
