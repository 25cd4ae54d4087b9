/*
 * Turns the current row of a pay-status cursor into a pair of its `fine_id` string and a
 * `PayStatus` built from that row.
 */
package app.database.migrations

import android.database.Cursor
import ru.syredex.android.common.entities.PayStatus

internal object PayStatusRowMapper : (Cursor) -> Pair<String, PayStatus> {

    /**
     * A missing `fine_id` becomes an empty string, and `status` and `isDiscountPayment` count as
     * true for any value above zero.
     */
    override fun invoke(cursor: Cursor): Pair<String, PayStatus> {
        return with(cursor) {
            (readString("fine_id") ?: "") to PayStatus(
                    readInt("position"),
                    readInt("status") > 0,
                    readInt("isDiscountPayment") > 0,
                    readString("date"),
                    readString("text")
            )
        }
    }
}
