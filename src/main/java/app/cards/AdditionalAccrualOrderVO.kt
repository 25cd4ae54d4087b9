/*
 * Builds the card values for an order, borrowing data from its attached fine when there is one.
 * create formats the order date through formatDate, then prefers the fine for the description,
 * map, photo and coordinates, and falls back to order data or a generic localized description when
 * the fine is absent.
 */
package app.cards

import android.content.Context
import app.common.DateUtils
import java.util.Calendar
import java.util.Date
import ru.syredex.android.R
import ru.syredex.android.common.entities.Order

data class AdditionalAccrualOrderVO(
    val id: Long,
    val date: String?,
    val dateMillis: Long,
    val amount: Long,
    val originalAmount: Long,
    val shortDescription: String?,
    val model: String?,
    val mapUrl: String?,
    val photoUrl: String?,
    val hasCoordinates: Boolean,
    val isNewFine: Boolean,
    val status: String?
) {
    companion object AdditionalAccrualOrderFactory {
        /**
         * Example: a timestamp at exactly 00:00 local time formats as the date alone, while 00:05
         * or 14:30 gets the time appended.
         */
        private fun formatDate(timestamp: Long): String {
            val date = Date(timestamp)
            // Calendar uses the default time zone; HOUR_OF_DAY is the 24-hour field, so only
            // 00:00 takes the date-only pattern.
            val calendar = Calendar.getInstance()
            calendar.time = date
            // the chosen pattern is applied to the timestamp once
            return if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
                "dd MMMM yyyy"
            } else {
                "dd MMMM yyyy, HH:mm"
            }.let { DateUtils.formatMillis(timestamp, it) }

        }

        fun create(context: Context, order: Order, name: String): AdditionalAccrualOrderVO {
            val currentTime = System.currentTimeMillis()
            val date = formatDate(order.date)
            val fine = order.fine
            // The generic fine_description text is used both when no fine is attached and when the
            // fine's description lookup yields null.
            val description = if (fine != null) {
                fine.getOffenceShortDescriptionOrDefault(context.getString(R.string.violation))
                    ?: context.getString(R.string.fine_description)
            } else {
                context.getString(R.string.fine_description)
            }
            // With a fine the card shows the caller's name; without one it shows the order number
            // instead.
            val model = if (fine != null) name else order.number
            val mapUrl = fine?.mapUrl ?: order.imgUrl
            val coordinates = fine?.coordinates != null
            // an order counts as new for three days (259 200 000 ms) after its creation date
            val isNew = currentTime < (order.creationDate ?: 0L) + 259_200_000L && order.isNewOrder
            // This class takes hasCoordinates before isNewFine, the reverse of the fine card's
            // order, so these positional arguments must follow this constructor.
            return AdditionalAccrualOrderVO(
                order.id,
                date,
                order.date,
                order.payableAmount,
                order.accrualOriginalAmount,
                description,
                model,
                mapUrl,
                fine?.photos?.firstOrNull(),
                coordinates,
                isNew,
                order.status
            )
        }
    }
}
