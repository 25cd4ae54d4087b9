/*
 * Shows a collapsible header row in which FlagState.enabled drives both the chevron and the
 * visibility of one extra view. The state lives in the item, so a holder that is bound again reads
 * it from there.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import payment.name.FlagState

internal class ExpandableHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_expandable

    private val iconView: ImageView = findView(R.id.iconView)
    /**
     * This is the view that enabled shows or hides, looked up by the divider id.
     */
    private val detailsView: View = findView(R.id.dividerView)

    /**
     * Binding sets the listener and applies item.enabled to details visibility and the icon;
     * a click toggles item.enabled and updates them.
     */
    override fun bind(item: Any) {
        item as FlagState
        detailsView.isVisible = item.enabled
        iconView.setImageResource(if (item.enabled) R.drawable.ic_bx_chevron_down_circle else R.drawable.ic_bx_chevron_up_circle)
        itemView.setOnClickListener {
            // The item is toggled before the views are updated, so the callback sees the new
            // value.
            item.enabled = !item.enabled
            detailsView.isVisible = item.enabled
            val iconRes = if (item.enabled) {
                R.drawable.ic_bx_chevron_down_circle
            } else {
                R.drawable.ic_bx_chevron_up_circle
            }
            iconView.setImageResource(iconRes)
            callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
