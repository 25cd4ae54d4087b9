/*
 * Shows an error message row that spans the whole width of a staggered grid. Binding reads nothing
 * from the item: it only checks the item's type through the cast and sets the full span.
 */
package app.cards.adapter

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.TextOnlyBinding

/**
 * Вью-холдер для вывода сообщения с ошибкой
 */
class InfoErrorViewHolder(parent: ViewGroup) : BindingViewHolder<TextOnlyBinding>(parent) {
    override fun createBinding(parent: ViewGroup): TextOnlyBinding =
        TextOnlyBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as InfoErrorItem)

    fun bindItem(item: InfoErrorItem) {
        setFullSpan()
    }

    /**
     * This has an effect only under StaggeredGridLayoutManager; with other layout params the row
     * is left as it is.
     */
    private fun setFullSpan() {
        (this.holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.setFullSpan(true)
    }
}
