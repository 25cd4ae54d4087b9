/*
 * Shows a SectionTitleItem's title directly in the binding's root view, which is the text view
 * itself.
 */
package app.ui.payment

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextItemBinding
import taxitems.SectionTitleItem

class TextItemViewHolder(
    parent: ViewGroup
) : BindingViewHolder<TextItemBinding>(parent) {

    override fun createBinding(parent: ViewGroup): TextItemBinding =
        TextItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) {
        // Any type other than SectionTitleItem, or null, throws ClassCastException.
        bindText(item as SectionTitleItem)
    }

    /**
     * Sets only the text and attaches no click listener, so these rows do not report taps.
     */
    fun bindText(item: SectionTitleItem) {
        binding.root.text = item.title
    }
}
