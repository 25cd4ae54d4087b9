/*
 * Shows a ColumnItem's title and forwards clicks to the inherited callback with the item and its
 * adapter position.
 */
package app.fuel

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemColumnBinding

class ItemViewHolder(parent: ViewGroup) : BindingViewHolder<ItemColumnBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ItemColumnBinding {
        return ItemColumnBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        item as ColumnItem
        binding.text.text = item.title

        // Reading the position at click time keeps it current after moves; NO_POSITION, as when
        // the holder is being removed, drops the click.
        itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val args = bundleOf("position" to pos)
                callback?.invoke(item, args)
            }
        }
    }
}
