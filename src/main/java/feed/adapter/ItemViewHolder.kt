/*
 * Binds a TwoTextItem's title and subtitle, and reports clicks with the item's position to the
 * adapter callback.
 */
package feed.adapter

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding

class ItemViewHolder(
    parent: ViewGroup
) : BindingViewHolder<TwoTextBinding>(parent) {

    override fun createBinding(parent: ViewGroup): TwoTextBinding {
        return TwoTextBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        // The cast throws for any other type. The adapter registers this holder only for
        // TwoTextItem.
        bindItem(item as TwoTextItem)
    }

    fun bindItem(item: TwoTextItem) {
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle
        itemView.setOnClickListener { onItemClick(this, item, it) }
    }


    private fun onItemClick(holder: ItemViewHolder, item: TwoTextItem, view: View) {
        // The position is read at click time, not bind time, so it follows later moves.
        // NO_POSITION, for example after removal, drops the click.
        val position = holder.holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val bundle = bundleOf("position" to position)
        // The bundle carries the position under "position". If the callback is null, the click is
        // ignored.
        holder.callback?.invoke(item, bundle)
    }

}
