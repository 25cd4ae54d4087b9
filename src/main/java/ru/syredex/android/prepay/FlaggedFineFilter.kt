/*
 * Maps fine entities to fines, then keeps only the fines marked isUnpaid; an empty input gives an
 * empty list.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Fine

private object FlaggedFineFilter {
    fun selectFlaggedFines(entities: List<FineEntity>): List<Fine> =
        entities.map { it.toFine() }.filter { it.isUnpaid }
}
