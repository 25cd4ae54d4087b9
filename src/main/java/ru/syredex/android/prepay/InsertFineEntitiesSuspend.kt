/*
 * Converts the held fine to an entity and inserts it through FineDao.insertFines, wrapped in a
 * one-element array because that method takes an array.
 */
package ru.syredex.android.prepay

import fine.dao.FineDao
import kotlinx.coroutines.CoroutineScope
import ru.syredex.android.common.entities.Fine

private class InsertFineEntitiesSuspend(
    private val fineDao: FineDao,
    private val fine: Fine
) {
    suspend fun invokeWith(scope: CoroutineScope) {
        fineDao.insertFines(arrayOf(fine.toEntity()))
    }
}
