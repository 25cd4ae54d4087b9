/*
 * Binds a HorizontalRectangleVO into a view inflated from a fixed layout resource and forces it to
 * fill the whole staggered grid row. On click, it passes the item and a Bundle carrying its action
 * to the holder's callback.
 */
package app.home.items

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.HorizontalRectangleBinding
import factory.pairOf

class HorizontalRectangleViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    // Layout resource id of this item; set before binding, which inflates the layout.
    override val layoutRes = 2131558736

    private val binding = HorizontalRectangleBinding.bind(itemView)

    private fun dispatchClick(holder: HorizontalRectangleViewHolder, item: HorizontalRectangleVO, view: View) {
        holder.callback?.invoke(item, bundleOf(pairOf("action", item.action)))
    }

    /**
     * Has effect only under a StaggeredGridLayoutManager, where it runs on every bind so each
     * bound item spans all columns.
     */
    private fun applyFullSpan() {
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    override fun bind(`object`: Any) {
        bindItem(`object` as HorizontalRectangleVO)
    }

    fun bindItem(item: HorizontalRectangleVO) {
        applyFullSpan()
        binding.titleText.setText(item.title)
        binding.subtitleText.setText(item.subTitle)
        binding.iconImage.setImageResource(item.image)
        // The listener captures this bind's item, so rebinding a recycled view replaces it and
        // clicks report the current item.
        itemView.setOnClickListener { view -> dispatchClick(this, item, view) }
    }
}
