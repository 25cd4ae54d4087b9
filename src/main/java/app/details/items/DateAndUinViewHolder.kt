/*
 * Row holder that shows a NotEnoughDataVO's two string resources and reports taps on its separator
 * view to the adapter callback with an empty argument bundle.
 */
package app.details.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageTextBinding
import adapters3.BindingViewHolder

class DateAndUinViewHolder(parent: ViewGroup) :
    BindingViewHolder<ImageTextBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ImageTextBinding =
        ImageTextBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Unchecked cast, so the adapter must route only NotEnoughDataVO items here; any other type
     * throws ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as NotEnoughDataVO)

    fun bindItem(item: NotEnoughDataVO) = with(binding) {
        subtitleView.setText(item.titleResId)
        titleView.setText(item.subtitleResId)

        separator.setOnClickListener { onClick(item) }
    }

    private fun onClick(item: NotEnoughDataVO) {
        // With no callback set, the tap is dropped.
        callback?.invoke(item, Bundle.EMPTY)
    }

}
