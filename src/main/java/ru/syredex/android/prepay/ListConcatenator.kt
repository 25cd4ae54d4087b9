/*
 * Appends the incoming list, deduplicated in first-seen order, after the fixed items; for example
 * [1,2] plus [2,3,3] gives [1,2,2,3].
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1

internal class ListConcatenator(
    private val items: List<Any>,
) : Function1<List<Any>, List<Any>> {
    override fun invoke(it: List<Any>): List<Any> =
            items + it.toSet()
}
