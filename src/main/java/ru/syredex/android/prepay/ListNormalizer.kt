/*
 * Converts a mixed list to ids through the imported mapToIds extension and returns its result
 * unchanged.
 */
package ru.syredex.android.prepay

import xe.mapToIds
import kotlin.jvm.functions.Function1

internal object ListNormalizer : Function1<List<Any>, List<Any>> {
    override fun invoke(it: List<Any>): List<Any> =
            it.mapToIds()
}
