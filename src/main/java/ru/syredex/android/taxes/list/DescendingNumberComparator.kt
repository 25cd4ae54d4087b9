/*
 * Orders numbers largest first by their truncated Int values, so 2.9 and 2 tie.
 */
package ru.syredex.android.taxes.list

import kotlin.comparisons.compareValues

class DescendingNumberComparator : Comparator<Number> {

    override fun compare(o1: Number, o2: Number): Int {
        return compareValues(o2.toInt(), o1.toInt())
    }
}
