/*
 * Binds a TaxShortItem's value and title into a two-line row whose whole root view is clickable.
 */
package app.ui.payment

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ForegroundRowBinding
import taxitems.TaxShortItem

class TwoLineViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ForegroundRowBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ForegroundRowBinding =
        ForegroundRowBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) {
        bindItem(item as TaxShortItem)
    }

    fun bindItem(item: TaxShortItem) {
        binding.apply {
            valueText.text = item.value
            titleText.text = item.title

            // The callback is looked up when the tap happens, not at bind time; if none is set,
            // the tap does nothing.
            root.setOnClickListener { view ->
                callback?.invoke(item, Bundle.EMPTY)
            }
        }
    }
}
