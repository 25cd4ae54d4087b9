/*
 * Binds a PaidFineVO to the paid card layout. The receipt and photo icons show only when present,
 * and the status line is coloured by fine status. A tap reports the fine id under "fine_id".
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

internal class PaidFineHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    /**
     * Uses the same layout as PaidOrderHolder, so every view id looked up below must exist in it.
     */
    override val layoutRes = R.layout.card_order_paid

    private val descriptionView: TextView = findView(R.id.Description)
    private val amountView: TextView = findView(R.id.PayableAmount)
    private val statusView: TextView = findView(R.id.PaidStatus)
    private val receiptIcon: ImageView = findView(R.id.PaidCheck)
    private val photoIcon: ImageView = findView(R.id.PhotoIcon)
    private val dateView: TextView = findView(R.id.Date)
    private val modelView: TextView = findView(R.id.Model)

    override fun bind(item: Any) {
        item as PaidFineVO
        with(item) {
            descriptionView.text = shortDescription
            amountView.text = amount.formatAmount(context)
            receiptIcon.visibility = if (hasReceipt) View.VISIBLE else View.GONE
            photoIcon.visibility = if (hasPhoto) View.VISIBLE else View.GONE
            dateView.text = date
            modelView.text = model

            // Only the literal "in_progress" status gets the fixed blue in-progress text. Every
            // other value, null included, shows payStatus in green, and a null payStatus leaves
            // the line empty.
            if (status == "in_progress") {
                statusView.setText(R.string.card_in_progress)
                statusView.setTextColor(ContextCompat.getColor(context, R.color.blue1))
            } else {
                statusView.text = payStatus
                statusView.setTextColor(ContextCompat.getColor(context, R.color.green1))
            }

            itemView.setOnClickListener {
                // When callback is null, the tap does nothing.
                callback?.invoke(this, bundleOf("fine_id" to item.id))
            }
        }
    }
}
