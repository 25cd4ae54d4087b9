/*
 * Passes a single fine through TaxSyncModel.transformFine and returns whatever that call produces.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.entities.Fine

internal object FineTransformer : Function1<Fine, Fine> {
    override fun invoke(it: Fine): Fine =
            TaxSyncModel.transformFine(it)
}
