/*
 * Binds a DeleteOrderVO into an item_fine row: the formatted amount as the title, the date, photo
 * and receipt icons, description and model, plus a grey delete caption. A tap passes the item and
 * a bundle keyed "order_id" to the holder's callback.
 */
package app.cards

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.common.formatAmount
import ru.syredex.android.R

class OrderViewHolder2(
    parent: ViewGroup
) : adapters3.LayoutViewHolder(parent) {

    /**
     * Uses the same item_fine layout and view ids as FineViewHolder2; only the bound model and the
     * bundle key differ.
     */
    @LayoutRes
    override val layoutRes: Int = R.layout.item_fine

    private val titleView: TextView = findView(R.id.fine_item_title)
    private val dateView: TextView = findView(R.id.fine_item_date)
    private val actionView: TextView = findView(R.id.fine_item_action)

    private val hasPhotoIcon: ImageView = findView(R.id.fine_item_photo_icon)
    private val hasReceiptIcon: ImageView = findView(R.id.fine_item_receipt_icon)

    private val shortDescriptionView: TextView = findView(R.id.fine_item_short_info)
    private val modelView: TextView = findView(R.id.fine_item_veh_model)

    override fun bind(item: Any) {
        // The cast throws ClassCastException if any other item type is bound to this holder.
        bindOrder(item as DeleteOrderVO)
    }

    fun bindOrder(item: DeleteOrderVO) {
        titleView.text = item.amount.formatAmount(context)
        dateView.text = item.date

        // Both icons are set on each bind, so a recycled row never keeps the previous order's
        // icons.
        hasPhotoIcon.isVisible = item.hasPhoto
        hasReceiptIcon.isVisible = item.hasReceipt

        shortDescriptionView.text = item.shortDescription
        modelView.text = item.model

        // The action colour and caption are reset on each bind, so every row shows them the same
        // way.
        val color = ContextCompat.getColor(context, R.color.black_54)
        actionView.setTextColor(color)
        actionView.setText(R.string.RF_FINE_TEXT_DELETE)

        // The listener is replaced on each bind and captures the current item; while callback is
        // null a tap does nothing.
        itemView.setOnClickListener { callback?.invoke(item, bundleOf("order_id" to item.id)) }
    }
}
