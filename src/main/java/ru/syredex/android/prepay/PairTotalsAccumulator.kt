/*
 * Sums the two incoming amounts and counts the items of both fixed lists; for example (100, 50)
 * with lists of 2 and 3 items gives (150, 5).
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1

internal class PairTotalsAccumulator(
    private val firstItems: List<Any>,
    private val secondItems: List<Any>,
) : Function1<Pair<Long, Long>, Pair<Long, Int>> {
    override fun invoke(it: Pair<Long, Long>): Pair<Long, Int> {
        val firstResult = it.first + it.second

        val secondResult = firstItems.size + secondItems.size

        return Pair(firstResult, secondResult)
    }
}
