/*
 * Holder showing a title and optional subtitle from a TaxesUnitedMiddlePartVO, forwarding row
 * clicks to the inherited callback.
 */
package app.offers.holders

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.UiUtils
import app.ui.binding.TwoTextBinding2

class TaxesUnitedMiddlePartAdapter(parent: ViewGroup) : BindingViewHolder<TwoTextBinding2>(parent) {

    override fun createBinding(parent: ViewGroup) = TwoTextBinding2.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as TaxesUnitedMiddlePartVO)

    fun bindItem(item: TaxesUnitedMiddlePartVO) = binding.run {
        titleText.setText(item.text1)
        // The subtitle text is nullable, so it goes through setTextOrHide.
        UiUtils.setTextOrHide(subtitleText, item.textLabel)

        root.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: TaxesUnitedMiddlePartVO, view: View) {
        // Sends the item with an empty Bundle; with no callback set the click is dropped.
        callback?.invoke(item, Bundle.EMPTY)
    }
}
