/*
 * Draws a SpaceItem as a gap of fixed width: bind casts the item, and applyItemWidth gives the
 * view new layout params whose width is the space_12dp dimension in pixels.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

internal class SpaceHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_space_12dp

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        applyItemWidth(item = item as SpaceItem)
    }

    fun applyItemWidth(item: SpaceItem) {
        // The height is read before the params are replaced so the new params keep it; only the
        // width changes.
        val height = itemView.layoutParams.height
        val width = itemView.resources.getDimensionPixelSize(R.dimen.space_12dp)
        itemView.layoutParams = ViewGroup.LayoutParams(width, height)
    }
}
