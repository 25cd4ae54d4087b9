/*
 * Binds a TaxesHeaderVO to a section title row, applying its text and background colors. The info
 * icon is shown only when tooltip text is present. Tapping it passes the item and a bundle with
 * the adapter position and the tooltip text to the holder's callback.
 */
package app.offers.holders

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.getColorCompat
import app.common.setBackgroundColorRes
import app.common.setTintRes
import ru.syredex.android.R

internal class TaxesHeaderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    @LayoutRes
    override val layoutRes = R.layout.li_section_title

    private val titleView = findViewById<TextView>(R.id.someTitle)
    private val infoIconView = findViewById<AppCompatImageView>(R.id.infoIcon)

    override fun bind(item: Any) = bindItem(item as TaxesHeaderVO)

    fun bindItem(item: TaxesHeaderVO) {
        titleView.text = item.title
        titleView.setTextColor(getColorCompat(context, item.textColor))
        itemView.setBackgroundColorRes(item.backgroundColor)
        // Null or blank tooltip text counts as no tooltip, so the icon is hidden.
        if (item.tooltipText.isNullOrBlank()) {
            infoIconView.isGone = true
        } else {
            infoIconView.isVisible = true
            infoIconView.setOnClickListener {
                // The position is read when the icon is clicked, not when the row is bound.
                callback?.invoke(
                    item, bundleOf(
                        "position" to holder.adapterPosition,
                        "header_info_action" to item.tooltipText
                    )
                )
            }
        }
        // The tint is applied whether or not the icon is shown.
        val colorRes = if (item.isHighlightInfoIcon) {
            R.color.primary50
        } else {
            R.color.onSurface2
        }
        infoIconView.setTintRes(colorRes)
    }
}
