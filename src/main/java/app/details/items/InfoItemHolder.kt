/*
 * Renders an InfoItem as a rounded card row and turns taps into callback bundles. On construction
 * the item view gets a rounded outline. bindItem sets the icon, title, date, colours and
 * background tint, then picks one of three click behaviours. Highlighted rows raise their
 * elevation and report a status or document click; non-highlighted rows with a url report a
 * payment document; all other rows clear the listener. The highlight flag decides both the colour
 * fallbacks and the click branch.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.common.getColorCompat
import app.common.setTintRes
import app.common.UiUtils.tintDrawableRes
import app.ui.binding.ItemBinding
import app.common.tintRes
import ru.syredex.android.R
import ru.syredex.android.fines.details.adapter.items.HeaderClickType
import ru.syredex.android.receipt.ReceiptActivity

class InfoItemHolder(parent: ViewGroup) : BindingViewHolder<ItemBinding>(parent) {

    /**
     * This is a Float pixel size that is used as the elevation; the outline radius itself comes
     * from R.dimen.medium.
     */
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.default_) * 1f

    /**
     * The outline provider is set once per holder, and its shape is recomputed from the view's
     * current size each time the outline is queried.
     */
    init {
        itemView.applyRoundOutline()
    }

    override fun createBinding(parent: ViewGroup) = ItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as InfoItem)

    fun bindItem(item: InfoItem) = with(item) {
        binding.typeIcon.setImageResource(iconRes)
        binding.typeIcon.setTintRes(iconTint)

        bindDate(item)

        binding.typeText.text = context.getString(titleRes)
        // Highlighted rows use textColor, or black_dark when it is null; non-highlighted rows
        // always use gray_dark and ignore textColor.
        binding.typeText.setTextColor(context.getColorCompat(if (highlighted) (textColor ?: R.color.black_dark) else R.color.gray_dark))
        // Tints the view's existing background drawable: backgroundColor or gray_extra_light when
        // highlighted, white otherwise.
        itemView.background.tintRes(context, if (highlighted) (backgroundColor ?: R.color.gray_extra_light) else R.color.white)

        // bodyIcon marks rows that carry a document link.
        binding.bodyIcon.isVisible = url != null

        valueColor?.let { binding.numberText.setTextColor(context.getColorCompat(it)) }

        if (highlighted) {
            applyCornerRadius()
            // Without a url the click is STATUS and carries the item's key as its type; with a url
            // it is DOCUMENT with type FINE. For example, url = null and key K give extra_type K
            // and extra_value STATUS.
            val headerClickType = if (url == null) HeaderClickType.STATUS else HeaderClickType.DOCUMENT
            val extraType = if (url == null) key else ReceiptActivity.FileType.FINE
            itemView.setOnClickListener { callback?.invoke(item, bundleOf("extra_type" to extraType, "extra_url" to url, "extra_id" to itemId, "extra_event" to event, "extra_value" to headerClickType)) }
        } else if (url != null) {
            itemView.setOnClickListener {
                callback?.invoke(
                        item,
                        bundleOf(
                                "extra_type" to ReceiptActivity.FileType.PAYMENT,
                                "extra_url" to url,
                                "extra_id" to itemId,
                                "extra_value" to HeaderClickType.DOCUMENT
                        )
                )
            }
        } else {
            // Holders are reused, so without this a listener from an earlier bound item would stay
            // active on the row.
            itemView.setOnClickListener(null)
        }
    }

    /**
     * The text is cleared when date is null, so a reused view never shows an earlier date.
     */
    private fun bindDate(item: InfoItem) = with(binding.numberText) {
        if (item.date != null) {
            text = item.date
            isVisible = true
        } else {
            text = ""
            isVisible = false
        }
    }

    /**
     * Using cornerRadius as elevation lets the rounded outline cast its shadow.
     */
    private fun applyCornerRadius() {
        ViewCompat.setElevation(itemView, cornerRadius)
    }

    private fun View.applyRoundOutline() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is read from resources on every outline query, and the rectangle
                // spans the view's full bounds from its left edge.
                val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.medium).toFloat()
                val horizontalPadding = 0
                outline.setRoundRect(
                        horizontalPadding,
                        0,
                        view.width,
                        view.height,
                        cornerRadius
                )
            }
        }
    }

    companion object
}
