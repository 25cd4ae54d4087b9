/*
 * Creates a prepay call from the second list of the pair given at construction; the list passed to
 * invoke does not affect the result.
 */
package ru.syredex.android.prepay

import call.PrepayCall
import kotlin.jvm.functions.Function1

internal class PrepayCallFactory(
    private val taxSync: TaxSyncModel,
    private val pair: Pair<List<Any>, List<Any>>,
) : Function1<List<Any>, PrepayCall<Any>> {
    override fun invoke(it: List<Any>): PrepayCall<Any> {
        return taxSync.createPrepayCall(pair.second)
    }
}
