/*
 * Renders an unpaid fine as a card: bindItem fills the texts, picks the amount color and
 * description font from the fine's status and newness, loads the map and photo through the shared
 * Picasso instance, and wires the click callback. Holders are reused across rows, so each binding
 * resets what an earlier one may have set. Pending Picasso loads are cancelled, the photo is
 * cleared, and updateDiscount runs last to show or hide the discount block on every call.
 */
package app.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import adapters3.LayoutViewHolder
import app.common.CircleTransformation
import app.common.DateUtils
import app.common.formatAmount
import extensions.getFontCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class FineCardHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.card_fine_not_paid

    private val amountView: TextView = findView(R.id.text_rubles)
    private val titleView: TextView = findView(R.id.text_date)
    private val discountBadge: TextView = findView(R.id.text_new_sale)
    private val shortDescriptionView: TextView = findView(R.id.text_description)
    private val modelView: TextView = findView(R.id.text_model)

    private val mapImage: ImageView = findView(R.id.image_map)
    private val newBadgeIcon: ImageView = findView(R.id.image_new)
    private val photoImage: ImageView = findView(R.id.image_photo)

    private val discountView: TextView = findView(R.id.text_discount)
    private val discountContainer: View = findView(R.id.discount)

    private val picasso: Picasso = App.appComponent.picasso()

    /**
     * Casts without checking, so any other item type throws ClassCastException.
     */
    override fun bind(item: Any) {
        bindItem(item as NotPaidFineVO)
    }

    private fun hideDiscount() {
        discountContainer.isGone = true
        discountView.isGone = true
    }

    private fun resetPhoto() {
        photoImage.setImageResource(android.R.color.transparent)
        photoImage.setBackgroundResource(android.R.color.transparent)
    }

    private fun showDiscount(text: String) {
        discountView.text = text
        discountContainer.isVisible = true
        discountView.isVisible = true
    }

    /**
     * The block appears only for a DISCOUNT fine whose discountUntil is non-null; in every other
     * case it is hidden. The date is formatted as day and short month, e.g. "05 Mar" in an English
     * locale.
     */
    private fun updateDiscount(item: NotPaidFineVO) {
        val discount = item
            .takeIf { it.type == NotPaidFineVO.FineStatus.DISCOUNT }
            ?.discountUntil

        if (discount == null) {
            hideDiscount()
        } else {
            val date: String = DateUtils.formatMillis(discount, "dd MMM")
            val discountText = context.getString(R.string.card_is_not_paid_discount, date)

            showDiscount(discountText)
        }
    }

    fun bindItem(item: NotPaidFineVO) {
        titleView.text = item.date
        amountView.text = item.amount.formatAmount(context)
        shortDescriptionView.text = item.shortDescription
        modelView.text = item.model
        modelView.isVisible = !item.model.isNullOrEmpty()

        // For NOTHING the amount is painted in brand, so the success color picked here is not used
        // for the text.
        val substrateColor = when (item.type) {
            NotPaidFineVO.FineStatus.OVERDUE -> R.color.status_transport_warning
            NotPaidFineVO.FineStatus.DISCOUNT -> R.color.status_transport_discount
            else -> R.color.status_transport_success
        }
        val textColor = if (item.type == NotPaidFineVO.FineStatus.NOTHING) {
            R.color.brand
        } else {
            substrateColor
        }

        // New fines get a bold description and the badge. Otherwise the badge is made invisible,
        // not gone, so it still takes its layout space.
        val fontId = if (item.isNewFine) {
            newBadgeIcon.isVisible = true
            R.font.open_sans_bold
        } else {
            newBadgeIcon.isInvisible = true
            R.font.open_sans_semibold
        }

        val typeface = getFontCompat(context, fontId)
        shortDescriptionView.setTypeface(typeface)
        amountView.setTextColor(ContextCompat.getColor(context, textColor))

        discountBadge.isVisible = item.type == NotPaidFineVO.FineStatus.DISCOUNT

        if (!item.mapUrl.isNullOrEmpty()) {
            picasso
                .load(item.mapUrl)
                .fit()
                .placeholder(R.drawable.bg_map)
                .error(R.drawable.bg_map)
                .centerCrop()
                .into(mapImage)
        } else {
            // Cancelling keeps a map load started for an earlier item from landing in this reused
            // view after the fallback image is set.
            picasso.cancelRequest(mapImage)
            mapImage.setImageResource(R.drawable.bg_map)
        }

        // Cleared on every bind so a reused card never shows the previous fine's photo while the
        // new one loads or when this fine has none.
        picasso.cancelRequest(photoImage)
        resetPhoto()

        val dp_8 = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        if (!item.photoUrl.isNullOrEmpty()) {
            photoImage.setPadding(0, 0, 0, 0)
            picasso
                .load(item.photoUrl)
                .transform(CircleTransformation(dp_8.toFloat()))
                .fit()
                .centerCrop()
                .into(photoImage, object : Callback {
                    // The photo frame background appears only after the image has actually loaded.
                    override fun onSuccess() {
                        photoImage.setBackgroundResource(R.drawable.bg_fine_photo)
                    }

                    override fun onError(e: Exception) {
                        resetPhoto()
                    }
                })
        } else if (item.hasCoordinates) {
            // Without a photo but with coordinates, a padded location icon fills the slot.
            val dp_14_5 = context.resources.getDimensionPixelSize(R.dimen.dp_14_5)
            photoImage.setPadding(dp_14_5, dp_14_5, dp_14_5, dp_14_5)
            photoImage.setImageResource(R.drawable.ic_bold_location)
        }

        // Clicks pass the item and its id under "fine_id" to the callback, if one is set.
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf("fine_id" to item.id))
        }

        updateDiscount(item)
    }
}
