/*
 * Turns a list of fine database entities into a list of their ids, keeping order and duplicates.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.database.fine.FineEntity

internal object FineEntityFieldMapper : Function1<List<FineEntity>, List<Any>> {
    override fun invoke(it: List<FineEntity>): List<Any> =
            it.map { entity -> entity.id }
}
