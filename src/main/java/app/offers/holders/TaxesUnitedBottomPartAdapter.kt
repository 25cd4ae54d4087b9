/*
 * Holder that inflates a slide layout and shows the text of a TaxesUnitedBottomPartAdapterVO, with
 * no click handling.
 */
package app.offers.holders

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SlideBinding
import taxitems.TaxesUnitedBottomPartAdapterVO

class TaxesUnitedBottomPartAdapter(parent: ViewGroup) : BindingViewHolder<SlideBinding>(parent) {

    override fun createBinding(parent: ViewGroup) = SlideBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * The cast throws ClassCastException if the list hands this holder any other item type.
     */
    override fun bind(item: Any) = bindItem(item as TaxesUnitedBottomPartAdapterVO)

    fun bindItem(item: TaxesUnitedBottomPartAdapterVO) = binding.run {
        text.setText(item.text)
    }
}
