/*
 * Renders one fine card in a list from an AdditionalAccrualFineVO. bind casts and delegates to
 * bindItem, which fills the texts, toggles the new-fine badge and medium font, loads the map and
 * photo through the app's Picasso instance, and sends the fine id to the adapter callback on tap.
 * Because views are recycled, every image slot is cancelled or reset before new content goes in.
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
import com.squareup.picasso.Callback
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class FineViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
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
        // Throws if the adapter passes any type other than AdditionalAccrualFineVO.
        bindItem(item as AdditionalAccrualFineVO)
    }

    fun bindItem(item: AdditionalAccrualFineVO) {
        date.text = item.date
        amount.text = UiUtils.formatAmount(item.amount, itemView.context)
        originalAmount.text = UiUtils.formatAmount(item.originalAmount, itemView.context)
        // The status label is fixed for fine cards; nothing in the item changes it.
        status.setText(R.string.added_uin)
        description.text = item.shortDescription
        model.text = item.model
        // Hidden when model is null or empty, so no blank line remains.
        model.isVisible = item.model.isNullOrEmpty().not()
        if (item.isNewFine) {
            badge.isVisible = true
            description.typeface = UiUtils.getFontCompat(itemView.context, R.font.font_medium)
        } else {
            // isInvisible keeps the badge's space, so descriptions line up whether or not the
            // badge shows.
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
            // Cancelling first keeps a slower load started for this view's previous item from
            // replacing the placeholder later.
            picasso.cancelRequest(map)
            map.setImageResource(R.drawable.placeholder)
        }
        // Cancel and reset on every bind so a recycled view never keeps the previous item's photo
        // or white background while the new one loads.
        picasso.cancelRequest(photo)
        resetPhoto()
        val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.radius_small)
        if (item.photoUrl.isNullOrEmpty().not()) {
            // Clears padding the coordinates branch may have set on an earlier bind, so the photo
            // fills the slot.
            photo.setPadding(0, 0, 0, 0)
            picasso.load(item.photoUrl)
                .transform(CircleTransformation(radius.toFloat()))
                .fit()
                .centerCrop()
                .into(photo, object : Callback {
                    override fun onSuccess() {
                        // The white circle background appears only once the photo has loaded.
                        photo.setBackgroundResource(R.drawable.background_white_circle)
                    }

                    override fun onError(e: Exception?) {
                        // A failed load leaves the slot transparent, as after resetPhoto above.
                        resetPhoto()
                    }
                })
        } else if (item.hasCoordinates) {
            val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.padding_smallest)
            photo.setPadding(padding, padding, padding, padding)
            photo.setImageResource(R.drawable.maps)
        }
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf("fine_id" to item.id))
        }
    }

    private fun resetPhoto() {
        photo.setImageResource(android.R.color.transparent)
        photo.setBackgroundResource(android.R.color.transparent)
    }
}
