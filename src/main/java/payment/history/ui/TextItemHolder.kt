/*
 * Shows a TextItem's text in a simple text view; bind casts the item it gets, so it must be given
 * only TextItem instances.
 */
package payment.history.ui

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SimpleTextBinding

class TextItemHolder(parent: ViewGroup) : BindingViewHolder<SimpleTextBinding>(parent) {

    override fun bind(item: Any) = bindText(item as TextItem)

    override fun createBinding(parent: ViewGroup): SimpleTextBinding =
        SimpleTextBinding.inflate(LayoutInflater.from(context), parent, false)

    fun bindText(item: TextItem) {
        binding.textView.text = item.text
    }
}
