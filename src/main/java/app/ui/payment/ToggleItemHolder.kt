/*
 * Shows an AdditionalToggleItem as an icon whose drawable depends on isShown. A tap flips isShown
 * on the item itself, passes the icon and the new state to UiUtils.rotateView, and then reports
 * the item with an empty Bundle.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.UiUtils
import ru.syredex.android.R
import taxitems.AdditionalToggleItem

class ToggleItemHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_toggle_item

    private val icon: ImageView = findViewById(R.id.img_toggle)

    override fun bind(item: Any) {
        bindItem(item as AdditionalToggleItem)
    }

    fun bindItem(item: AdditionalToggleItem) {
        // A rebind after a toggle picks the drawable from the flipped isShown value.
        val resId = if (item.isShown) R.drawable.ic_plus_outline else R.drawable.ic_circle_grey
        icon.setImageResource(resId)
        itemView.setOnClickListener { onToggleClick(item, it) }
    }

    private fun onToggleClick(item: AdditionalToggleItem, view: View) {
        // The item is changed before the callback fires, so the listener already sees the new
        // state.
        item.isShown = !item.isShown
        UiUtils.rotateView(icon, item.isShown)
        callback?.invoke(item, Bundle.EMPTY)
    }

}
