/*
 * Renders one order card with the same item_fine layout and the same binding steps as the fine
 * card, but fed from an AdditionalAccrualOrderVO. bindItem sets the texts and the fixed
 * under-review status, shows the badge and medium font for new orders, loads map and photo through
 * Picasso after resetting the photo slot, and reports the order id when the row is tapped.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.CircleTransformation
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class OrderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_fine
    private val badge: ImageView = itemView.findViewById(R.id.imageView_isNew)
    private val photo: ImageView = itemView.findViewById(R.id.imageView_photo)
    private val map: ImageView = itemView.findViewById(R.id.imageView_map)
    private val date: TextView = itemView.findViewById(R.id.textView_date)
    private val originalAmount: TextView = itemView.findViewById(R.id.textView_amount_old)
    private val amount: TextView = itemView.findViewById(R.id.textView_amount)
    private val status: TextView = itemView.findViewById(R.id.textView_status)
    private val description: TextView = itemView.findViewById(R.id.textView_description)
    private val model: TextView = itemView.findViewById(R.id.textView_model)

    private val picasso = App.appComponent.picasso()

    override fun bind(item: Any) {
        // Throws if the adapter passes any type other than AdditionalAccrualOrderVO.
        bindItem(item as AdditionalAccrualOrderVO)
    }

    fun bindItem(item: AdditionalAccrualOrderVO) {
        date.text = item.date
        amount.text = UiUtils.formatAmount(item.amount, itemView.context)
        status.setText(R.string.order_under_review)
        originalAmount.text = UiUtils.formatAmount(item.originalAmount, itemView.context)
        description.text = item.shortDescription
        model.text = item.model
        // model holds either the caller's name or the order number; the line is hidden only when
        // it is null or empty.
        model.isVisible = item.model.isNullOrEmpty().not()
        if (item.isNewFine) {
            badge.isVisible = true
            description.typeface = UiUtils.getFontCompat(itemView.context, R.font.font_medium)
        } else {
            // Invisible rather than gone, so the row keeps its layout when the badge is off.
            badge.isInvisible = true
            description.typeface = UiUtils.getFontCompat(itemView.context, R.font.font_regular)
        }
        if (item.mapUrl.isNullOrEmpty().not()) {
            picasso.load(item.mapUrl)
                .fit()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .centerCrop()
                .into(map)
        } else {
            // Stops any pending map load for a previous item before showing the placeholder.
            picasso.cancelRequest(map)
            map.setImageResource(R.drawable.placeholder)
        }
        // Runs on every bind, before any new load, so recycled rows start with a transparent photo
        // and background.
        picasso.cancelRequest(photo)
        resetPhoto()
        val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.radius_small)
        if (item.photoUrl.isNullOrEmpty().not()) {
            // Removes padding left over from a coordinates-only bind of this view.
            photo.setPadding(0, 0, 0, 0)
            picasso.load(item.photoUrl)
                .transform(CircleTransformation(radius.toFloat()))
                .fit()
                .centerCrop()
                .into(photo, object : com.squareup.picasso.Callback {
                    override fun onSuccess() {
                        photo.setBackgroundResource(R.drawable.background_white_circle)
                    }

                    override fun onError(e: Exception?) {
                        // On failure the slot returns to transparent and has no white circle.
                        resetPhoto()
                    }
                })
        } else if (item.hasCoordinates) {
            val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.padding_smallest)
            photo.setPadding(padding, padding, padding, padding)
            photo.setImageResource(R.drawable.maps)
        }
        itemView.setOnClickListener {
            // Keyed order_id here, while fine cards use fine_id.
            callback?.invoke(item, bundleOf("order_id" to item.id))
        }
    }

    private fun resetPhoto() {
        photo.setImageResource(android.R.color.transparent)
        photo.setBackgroundResource(android.R.color.transparent)
    }
}
