/*
 * Fills a card from a TaxesUnitedBillVO and reports taps on the whole card to the callback,
 * passing the item and an empty bundle.
 */
package app.offers.holders

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.setTextOrHide
import app.ui.binding.ForegroundCardBinding

internal class TaxesUnitedBillViewHolder(parent: ViewGroup) :
    BindingViewHolder<ForegroundCardBinding>(parent) {
    override fun createBinding(parent: ViewGroup) = ForegroundCardBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as TaxesUnitedBillVO)

    fun bindItem(item: TaxesUnitedBillVO) {
        binding.run {
            // The title goes into the view named value, and the amount goes into the one named
            // title.
            value.text = item.title
            title.text = item.amount
            subtitle.setTextOrHide(item.labelText)
            // No listener is set when the callback is null at bind time.
            callback?.let { listener ->
                binding.root.setOnClickListener {
                    listener.invoke(item, Bundle.EMPTY)
                }
            }
        }
    }
}
