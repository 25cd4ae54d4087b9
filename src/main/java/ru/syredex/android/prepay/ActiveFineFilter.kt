/*
 * Converts each fine entity with toFine and keeps only the fines whose isUnpaid is true.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Fine

private object ActiveFineFilter {
    fun selectActiveFines(entities: List<FineEntity>): List<Fine> =
        entities.map { it.toFine() }.filter { it.isUnpaid }
}
