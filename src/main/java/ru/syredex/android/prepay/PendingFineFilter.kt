/*
 * Maps each fine entity with toFine and keeps only unpaid fines, in the order the entities came.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Fine

private object PendingFineFilter {
    fun selectPendingFines(entities: List<FineEntity>): List<Fine> =
        entities.map { it.toFine() }.filter { it.isUnpaid }
}
