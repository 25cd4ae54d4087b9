/*
 * Holder for a card with an image and two texts, filled from a TaxesUnitedTopPartVO, whose balance
 * status sets the title text, its color and the icon; row clicks go to the inherited callback.
 */
package app.offers.holders

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.UiUtils
import app.ui.binding.CardImageTextBinding

class TaxesUnitedTopPartAdapter(parent: ViewGroup) : BindingViewHolder<CardImageTextBinding>(parent) {

    override fun createBinding(parent: ViewGroup) = CardImageTextBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as TaxesUnitedTopPartVO)

    fun bindItem(item: TaxesUnitedTopPartVO) = binding.run {
        titleView.setText(item.balanceStatus)
        UiUtils.setTextColorRes(titleView, item.balanceStatusColorRes)
        subtitleView.setText(item.title)
        imageView.setImageResource(item.balanceStatusIconRes)

        root.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: TaxesUnitedTopPartVO, view: View) {
        // The item is sent with an empty Bundle; when no callback is set the click does nothing.
        callback?.invoke(item, Bundle.EMPTY)
    }
}
