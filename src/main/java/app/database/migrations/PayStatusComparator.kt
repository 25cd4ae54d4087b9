/*
 * Orders pay statuses by ascending position, used to sort each fine's legacy status list.
 */
package app.database.migrations

import ru.syredex.android.common.entities.PayStatus

class PayStatusComparator : Comparator<PayStatus> {

    override fun compare(first: PayStatus, second: PayStatus) : Int {
        return compareValues(first.position, second.position)
    }
}
