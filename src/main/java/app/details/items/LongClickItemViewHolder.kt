/*
 * Two-line row holder for a LongClickItem: it binds the title and subtitle and, on long press,
 * forwards the item with its title under extra_value to the adapter callback.
 */
package app.details.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.LinearTextBinding
import adapters3.BindingViewHolder

class LongClickItemViewHolder(parent: ViewGroup) :
    BindingViewHolder<LinearTextBinding>(parent) {

    override fun createBinding(parent: ViewGroup): LinearTextBinding = LinearTextBinding
        .inflate(LayoutInflater.from(context), parent, false)

    /**
     * Unchecked cast; any other item type throws ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as LongClickItem)

    fun bindItem(item: LongClickItem) = with(binding) {
        text2.setText(item.subtitle)
        text1.setText(item.title)

        itemView.setOnLongClickListener { onLongClick(item) }
    }

    private fun onLongClick(item: LongClickItem): Boolean {
        val args = bundleOf("extra_value" to item.title)
        callback?.invoke(item, args)
        // Returning true consumes the long press, so no regular click fires after it.
        return true
    }

}
