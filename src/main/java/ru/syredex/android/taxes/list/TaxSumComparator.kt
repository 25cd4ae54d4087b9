/*
 * Orders taxes by their position in ascending order; no amounts are compared.
 */
package ru.syredex.android.taxes.list

import kotlin.comparisons.compareValues
import ru.syredex.android.common.entities.Tax

class TaxSumComparator : Comparator<Tax> {

    override fun compare(o1: Tax, o2: Tax): Int {
        return compareValues(o1.position, o2.position)
    }
}
