/*
 * Turns an Order into the same card shape as the fine model, for OrderViewHolder2. The date text
 * comes from formatDate, while the raw order date is kept in dateMillis. The description and photo
 * flag come from the order's attached fine, if there is one; the receipt flag comes from the order
 * itself.
 */
package app.cards

import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.entities.Order
import java.util.Calendar
import java.util.Date
import app.common.DateUtils

data class DeleteOrderVO(
    val id: Long,

    val date: String?,
    val dateMillis: Long,

    val amount: Long,

    val shortDescription: String?,
    val model: String?,

    val hasReceipt: Boolean,
    val hasPhoto: Boolean
) {
    companion object DeleteOrderFactory {
        fun create(
            context: Context,
            order: Order,
            name: String
        ): DeleteOrderVO {

            val date = order.date.formatDate()

            // With no attached fine, the elvis falls back to a separate string resource given by
            // its raw id.
            val shortDescription = order.fine?.getOffenceShortDescriptionOrDefault(context.getString(R.string.RF_FINE_TEXT_OFFENCE_DEFAULT))
                ?: context.getString(2131953158)

            // No attached fine, a null photo list and an empty one all leave the photo icon
            // hidden.
            val hasPhoto = order.fine?.photos?.isNotEmpty() ?: false
            // Unlike the photo flag, the receipt is read from the order, not from its fine.
            val hasReceipt = order.fileUrl.isNullOrEmpty().not()

            return DeleteOrderVO(
                id = order.id,
                date = date,
                dateMillis = order.date,
                amount = order.payableAmount,
                shortDescription = shortDescription,
                model = name,
                hasReceipt = hasReceipt,
                hasPhoto = hasPhoto
            )
        }

        // The time is left out when it is exactly midnight
        private fun Long.formatDate(): String  {
            val actualDate = Date(this)
            // Calendar.getInstance uses the device's default time zone, so midnight is judged in
            // local time.
            val actualCalendar = Calendar.getInstance().apply { time = actualDate }
            // Seconds are not checked, so 00:00:30 still shows the date alone, while 00:01 adds ",
            // 00:01".
            return if (actualCalendar[Calendar.HOUR_OF_DAY] == 0 && actualCalendar[Calendar.MINUTE] == 0) {
                DateUtils.formatMillis(this, "dd MMMM yyyy")
            } else {
                DateUtils.formatMillis(this, "dd MMMM yyyy, HH:mm")
            }
        }
    }
}
