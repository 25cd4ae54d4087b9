/*
 * Shows a ButtonItem as a title and a button. Pressing the button passes the item and an empty
 * Bundle to the holder's callback, if one is set.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ButtonItemBinding

class ButtonItemHolder(parent: ViewGroup) : BindingViewHolder<ButtonItemBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ButtonItemBinding {
        return ButtonItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Casts without checking, so binding any item other than a ButtonItem throws
     * ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as ButtonItem)

    fun bindItem(item: ButtonItem) = with(binding) {
        title.text = item.text
        button.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }
    }
}
