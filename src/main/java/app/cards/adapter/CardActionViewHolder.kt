/*
 * Renders a full-width action button in a card list and reports its taps. bind casts the item, and
 * bindItem wires the click so that the adapter callback receives the item with an empty Bundle.
 */
package app.cards.adapter

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.ButtonBinding
import ru.syredex.android.R

/**
 * Вью-холдер для элемента-кнопки действия с карт
 */
class CardActionViewHolder(parent: ViewGroup) : BindingViewHolder<ButtonBinding>(parent) {
    override fun createBinding(parent: ViewGroup): ButtonBinding =
        ButtonBinding.bind(LayoutInflater.from(context).inflate(R.layout.button, parent, false))

    /**
     * Any item that is not a CardActionItem makes this cast throw ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as CardActionItem)

    fun bindItem(item: CardActionItem) {
        // The listener is replaced on every bind, so a recycled holder reports its current item
        // rather than the one it showed before.
        binding.button.setOnClickListener { onItemClick(item, it) }
        setFullSpan()
    }

    private fun onItemClick(item: CardActionItem, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }

    /**
     * The row spans all columns only when the parent uses StaggeredGridLayoutManager; with other
     * layout params the cast yields null and nothing changes.
     */
    private fun setFullSpan() {
        (this.holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.setFullSpan(true)
    }
}
