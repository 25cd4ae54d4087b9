/*
 * Builds the paid-order card model from an Order. The date is formatted locally, the pay status
 * comes from the last paid status, and the description and photo flag come from the attached fine
 * when there is one.
 */
package app.cards

import android.content.Context
import app.common.DateUtils
import java.util.Calendar
import java.util.Date
import ru.syredex.android.R
import ru.syredex.android.common.entities.Order

data class PaidOrderVO(
        val id: Long,
        val date: String?,
        val dateMillis: Long,
        val orderStatus: String?,
        val amount: Long,
        val shortDescription: String?,
        val model: String?,
        val payStatus: String?,
        val hasReceipt: Boolean,
        val hasPhoto: Boolean
) {
    companion object {

        fun fromOrder(context: Context, order: Order, name: String): PaidOrderVO {
            val date = order.date
            val formattedDate = formatDate(date)
            // Null when the order has no last paid status; the holder then shows an empty status
            // line.
            val payStatus = order.lastPaidStatus?.text
            val fine = order.fine

            // When order.fine is null, the order-level no-description string is used instead.
            val shortDescription = fine?.getOffenceShortDescriptionOrDefault(context.getString(R.string.no_description))
                    ?: context.getString(R.string.order_no_description)

            return PaidOrderVO(
                    id = order.id,
                    date = formattedDate,
                    dateMillis = date,
                    orderStatus = order.status,
                    amount = order.payableAmount,
                    shortDescription = shortDescription,
                    model = name,
                    payStatus = payStatus,
                    hasPhoto = if (fine != null) fine.photos?.isNotEmpty() ?: false else false,
                    hasReceipt = order.fileUrl?.isNotEmpty() ?: false
            )
        }

        private fun formatDate(timestamp: Long): String {
            val date = Date(timestamp)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // A time exactly at 00:00 drops the time part. Any other minute, such as 14:30, is
            // shown as "dd MMMM yyyy, HH:mm", the same rule NotPaidOrderVO uses.
            val pattern = if (calendar[Calendar.HOUR_OF_DAY] == 0 &&
                calendar[Calendar.MINUTE] == 0
            ) "dd MMMM yyyy" else "dd MMMM yyyy, HH:mm"
            return DateUtils.formatMillis(timestamp, pattern)
        }
    }
}
