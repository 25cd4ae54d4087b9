/*
 * Converts each fine database entity to a fine domain object, keeping the list order; an empty
 * list gives an empty list.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Fine

internal object FineTaxExtractor : Function1<List<FineEntity>, List<Fine>> {
    override fun invoke(it: List<FineEntity>): List<Fine> =
            it.map { entity -> entity.toFine() }
}
