/*
 * Inserts a single fine by handing the held FineDao and the fine to PrepayRepository.saveFine.
 */
package ru.syredex.android.prepay

import fine.dao.FineDao
import ru.syredex.android.common.entities.Fine

private class FineInsertAdapter(private val fineDao: FineDao) {
    fun insertFine(fine: Fine) = PrepayRepository.saveFine(fineDao, fine)
}
