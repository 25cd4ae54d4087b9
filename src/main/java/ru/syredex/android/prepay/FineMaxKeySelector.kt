/*
 * Converts each fine entity to a fine and returns the largest payable amount, or null when the
 * list is empty.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.database.fine.FineEntity

internal object FineMaxKeySelector : Function1<List<FineEntity>, Long?> {
    override fun invoke(it: List<FineEntity>): Long? =
            it.map { entity -> entity.toFine().payableAmount }
                    .maxOrNull()
}
