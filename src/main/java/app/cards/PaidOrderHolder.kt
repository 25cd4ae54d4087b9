/*
 * Binds a PaidOrderVO to the shared paid card layout the same way PaidFineHolder does. The
 * differences are that the status check reads orderStatus and the click bundle carries the id
 * under "order_id".
 */
package app.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import adapters3.LayoutViewHolder
import app.common.formatAmount
import ru.syredex.android.R

internal class PaidOrderHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.card_order_paid

    private val descriptionView: TextView = findView(R.id.Description)
    private val amountView: TextView = findView(R.id.PayableAmount)
    private val statusView: TextView = findView(R.id.PaidStatus)
    private val receiptIcon: ImageView = findView(R.id.PaidCheck)
    private val photoIcon: ImageView = findView(R.id.PhotoIcon)
    private val dateView: TextView = findView(R.id.Date)
    private val modelView: TextView = findView(R.id.Model)

    override fun bind(item: Any) {
        // The cast throws ClassCastException if any other item type reaches this holder.
        item as PaidOrderVO
        with(item) {
            descriptionView.text = shortDescription
            amountView.text = amount.formatAmount(context)
            receiptIcon.visibility = if (hasReceipt) View.VISIBLE else View.GONE
            photoIcon.visibility = if (hasPhoto) View.VISIBLE else View.GONE
            dateView.text = date
            modelView.text = model

            // "in_progress" shows fixed blue text. Any other status, null included, shows
            // payStatus in green, and the line is blank if payStatus is null.
            if (orderStatus == "in_progress") {
                statusView.setText(R.string.card_in_progress)
                statusView.setTextColor(ContextCompat.getColor(context, R.color.blue1))
            } else {
                statusView.text = payStatus
                statusView.setTextColor(ContextCompat.getColor(context, R.color.green1))
            }

            itemView.setOnClickListener {
                // When callback is null, the tap does nothing.
                callback?.invoke(this, bundleOf("order_id" to item.id))
            }
        }
    }
}
