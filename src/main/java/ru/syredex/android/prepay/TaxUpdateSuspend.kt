/*
 * Saves taxes as DTOs through the database's taxDocumentRepository, then runs
 * taxSyncFunction(null) and maps its Either so the mapped value becomes the saved taxes' ids. The
 * let chain runs the insert before the sync, and the insert's own result is discarded.
 */
package ru.syredex.android.prepay

import either.Either
import either.map
import kotlinx.coroutines.CoroutineScope
import ru.syredex.android.common.entities.Tax

private class TaxUpdateSuspend(
    private val repository: PrepayRepository,
    private val taxes: List<Tax>
) {
    suspend fun invokeWith(scope: CoroutineScope): Either<*, *> =
        repository.database.taxDocumentRepository
            .insertDocuments(taxes.map(Tax::toDto))
            .let { taxes.map(Tax::id) }
            .let { ids -> repository.taxSyncFunction(null).map(ConstantTaxListProvider(ids)::provideTaxes) }
}
