/*
 * Orders orders by date, newest first, because b's date is compared against a's.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.entities.Order

class OrderAmountComparator : Comparator<Order> {
    override fun compare(a: Order, b: Order): Int =
            compareValues(b.date, a.date)
}
