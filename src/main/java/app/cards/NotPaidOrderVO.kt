/*
 * Builds the display model for an unpaid order card from an Order. It takes the description, map
 * image and photo from the attached fine when there is one, and falls back to order-level fields
 * otherwise.
 */
package app.cards

import android.content.Context
import app.common.DateUtils
import java.util.Calendar
import java.util.Date
import ru.syredex.android.R
import ru.syredex.android.common.entities.Order

data class NotPaidOrderVO(
    val id: Long,
    val date: String?,
    val dateMillis: Long,
    val amount: Long,
    val shortDescription: String?,
    val model: String?,
    val mapUrl: String?,
    val photoUrl: String?,
    val hasCoordinates: Boolean,
    val isNewFine: Boolean,
    val status: String?
) {
    companion object {

        fun fromOrder(context: Context, order: Order, name: String): NotPaidOrderVO {
            val systemClock = System.currentTimeMillis()

            val date = order.date
            val formattedDate = formatDate(date)

            val fine = order.fine
            val shortDescription =
                fine?.getOffenceShortDescriptionOrDefault(context.getString(R.string.no_description))
                    ?: context.getString(R.string.order_no_description)

            // With a fine, the caller-supplied name is shown. Without one, the order number is
            // shown, and the holder hides it if it is empty.
            val model = if (fine != null) name else order.number
            val mapUrl = fine?.mapUrl ?: order.imgUrl
            val hasCoordinates = fine?.coordinates != null
            // An order is new only when it was created less than three days (259,200,000 ms) ago
            // and is also flagged new. For example, one created two days ago gives true. A null
            // creationDate counts as 0, so such an order is never new.
            val isNewFine = (order.creationDate ?: 0L) + 3 * 24 * 60 * 60 * 1000L > systemClock && order.isNewOrder
            // Null when there is no fine, when the fine has no photo list, or when the list is
            // empty.
            val photoUrl = fine?.photos?.let { it.firstOrNull() }

            return NotPaidOrderVO(
                id = order.id,
                date = formattedDate,
                dateMillis = date,
                amount = order.payableAmount,
                shortDescription = shortDescription,
                model = model,
                mapUrl = mapUrl,
                photoUrl = photoUrl,
                hasCoordinates = hasCoordinates,
                isNewFine = isNewFine,
                status = order.status
            )
        }

        private fun formatDate(timestamp: Long): String {
            val date = Date(timestamp)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // A time exactly at 00:00 is treated as date-only: 00:00 gives "dd MMMM yyyy", while
            // 00:05 adds ", HH:mm".
            val pattern = if (calendar[Calendar.HOUR_OF_DAY] == 0 &&
                calendar[Calendar.MINUTE] == 0
            ) "dd MMMM yyyy" else "dd MMMM yyyy, HH:mm"
            return DateUtils.formatMillis(timestamp, pattern)
        }
    }

}
