/*
 * Renders a StatusItem as a rounded card: an icon and title with their colors, a date subtitle, a
 * tinted background, and a divider shown only when clickedStatus is set. The outline provider is
 * attached once in init. Each bind resets every view and sets the click listener again, and the
 * listener hands the item to the adapter callback with an empty Bundle.
 */
package app.ui.payment


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.common.DateUtils
import app.common.getColorCompat
import app.common.setTintRes
import app.common.tintDrawableRes

class TaxItemViewHolder(parent: ViewGroup): LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_payment_tax_item

    private val icon = findView(R.id.status_icon) as ImageView
    private val titleView = findView(R.id.status_title) as TextView
    private val subtitleView = findView(R.id.status_subtitle) as TextView
    private val divider = findView<View>(R.id.status_divider)

    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.common_corner_large).toFloat()

    /**
     * The outline provider reads the view's size only when the outline is requested, so it is set
     * once per holder rather than on every bind.
     */
    init {
        itemView.applyOutline()
    }

    override fun bind(item: Any) {
        bindItem(item as StatusItem)
    }

    fun bindItem(item: StatusItem) {
        icon.setImageResource(item.icon)
        icon.setTintRes(item.iconColor)
        updateSubtitle(item)
        titleView.text = item.status
        titleView.setTextColor(context.getColorCompat(item.statusColor))
        itemView.background.tintDrawableRes(context, item.background)
        ViewCompat.setElevation(itemView, cornerRadius)
        itemView.setOnClickListener { onItemClick(this, item, it) }
        // The divider shows whenever clickedStatus is non-null, whatever its value; GONE also
        // removes its space from the layout.
        divider.visibility = if (item.clickedStatus != null) View.VISIBLE else View.GONE
    }

    private fun View.applyOutline() {
        outlineProvider = RoundedOutlineProvider(this)
    }

    // The date line is shown only when the date is present and parses to a non-zero time
    private fun updateSubtitle(item: StatusItem) {
        if (item.date.isNotBlank() && DateUtils.parseIsoToMillis(item.date) != 0L) {
            subtitleView.text = DateUtils.formatShortDate(itemView.resources, item.date)
            subtitleView.visibility = View.VISIBLE
        } else {
            // Clearing the text as well as hiding it keeps a recycled holder from showing a stale
            // date.
            subtitleView.text = ""
            subtitleView.visibility = View.GONE
        }
    }

    private class RoundedOutlineProvider(
        private val anchor: View,
    ) : ViewOutlineProvider() {

        /**
         * The radius is read from resources on each call, and the rectangle spans the view passed
         * in, so the outline follows size changes.
         */
        override fun getOutline(view: View, outline: Outline) {
            val cornerRadius = anchor.context.resources
                .getDimensionPixelSize(R.dimen.common_corner_medium)
                .toFloat()

            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                cornerRadius
            )
        }
    }

    companion object {
        private fun onItemClick(holder: TaxItemViewHolder, item: StatusItem, view: View) {
            holder.callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
