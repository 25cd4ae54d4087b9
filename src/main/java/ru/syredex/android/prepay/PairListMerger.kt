/*
 * Merges an incoming pair of lists with two fixed lists: each side becomes its fixed list followed
 * by the incoming side, deduplicated in first-seen order. For example, fixed [a] and incoming
 * [b,b,a] give [a,b,a].
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1

internal class PairListMerger(
    private val firstItems: List<Any>,
    private val secondItems: List<Any>,
) : Function1<Pair<List<Any>, List<Any>>, Pair<List<Any>, List<Any>>> {
    override fun invoke(it: Pair<List<Any>, List<Any>>): Pair<List<Any>, List<Any>> {
        val firstResult = firstItems + it.first.toSet()

        val secondResult = secondItems + it.second.toSet()

        return Pair(firstResult, secondResult)
    }
}
