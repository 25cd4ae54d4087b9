/*
 * Renders a fine that has moved to an order. bindItem copies the MovedToOrderFineVO texts, toggles
 * the receipt and photo icons, and always labels the status as paid in the brand color. bind casts
 * the adapter item first, so any other type throws ClassCastException.
 */
package app.cards

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import adapters3.LayoutViewHolder
import app.common.formatAmount
import ru.syredex.android.R

class FineHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.card_fine

    private val descriptionView: TextView = findView(R.id.text_description)
    private val amountView: TextView = findView(R.id.text_rubles)
    private val statusView: TextView = findView(R.id.text_status)

    private val receiptIcon: ImageView = findView(R.id.image_receipt)
    private val photoIcon: ImageView = findView(R.id.icon_photo)

    private val dateView: TextView = findView(R.id.text_date)
    private val modelView: TextView = findView(R.id.text_model)

    override fun bind(item: Any) {
        bindItem(item as MovedToOrderFineVO)
    }

    fun bindItem(item: MovedToOrderFineVO) {
        descriptionView.text = item.shortDescription
        amountView.text = item.amount.formatAmount(context)

        receiptIcon.isVisible = item.hasReceipt
        photoIcon.isVisible = item.hasPhoto
        dateView.text = item.date
        modelView.text = item.model

        // The status text and color are fixed rather than read from the item, so every card of
        // this type reads as paid.
        statusView.setText(R.string.card_fine_status_payed)
        statusView.setTextColor(
            ContextCompat.getColor(context, R.color.brand)
        )

        // Clicks pass the item and its id under "fine_id" to the callback, if one is set.
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf("fine_id" to item.id))
        }
    }
}
