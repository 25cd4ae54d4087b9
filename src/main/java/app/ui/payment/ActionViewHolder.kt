/*
 * Binds a ListHeaderItem into a header row with its title and icon, and reports taps on the whole
 * row to the adapter callback with the item and an empty Bundle.
 */
package app.ui.payment

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.resetRotation
import app.common.rotateView
import app.ui.binding.ForegroundItemBinding3

class ActionViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ForegroundItemBinding3>(parent) {

    override fun createBinding(parent: ViewGroup): ForegroundItemBinding3 {
        return ForegroundItemBinding3.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        bindHeader(item as ListHeaderItem)
    }

    fun bindHeader(item: ListHeaderItem) {
        binding.apply {
            titleView.text = item.title
            // Rows are recycled, so any rotation left by an earlier click is cleared before the
            // new item's icon is shown.
            iconView.resetRotation()
            iconView.setImageResource(item.iconRes)

            // Rotate the arrow first, then report the click once the animation ends
            root.setOnClickListener { view ->
                iconView.rotateView(true, duration = 100L) {
                    callback?.invoke(item, Bundle.EMPTY)
                }
            }
        }
    }
}
