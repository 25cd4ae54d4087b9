/*
 * Orders united taxes by the natural order of their document number. Equal numbers tie, and
 * sortedWith keeps tied items in their original order.
 */
package ru.syredex.android.taxes.list

import kotlin.comparisons.compareValues
import ru.syredex.android.common.entities.TaxUnited

class UnitedNumberComparator : Comparator<TaxUnited> {

    override fun compare(o1: TaxUnited, o2: TaxUnited): Int {
        return compareValues(o1.document.number, o2.document.number)
    }
}
