/*
 * Orders fines with an active discount before those without, because the arguments are swapped and
 * false sorts below true.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.entities.Fine

class FinePrimaryComparator : Comparator<Fine> {
    override fun compare(a: Fine, b: Fine): Int =
            compareValues(b.hasActiveDiscount(), a.hasActiveDiscount())
}
