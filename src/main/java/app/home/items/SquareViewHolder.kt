/*
 * Inflates a card binding for a SquareVO and fills its title, subtitle and icon from resource ids.
 * On click, it hands the item and a Bundle with its action under "action" to the holder's
 * callback.
 */
package app.home.items

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.CardItemBinding
import factory.pairOf

class SquareViewHolder(parent: ViewGroup) : BindingViewHolder<CardItemBinding>(parent) {

    /**
     * Does nothing when no callback is set, because of the safe call.
     */
    private fun dispatchClick(holder: SquareViewHolder, item: SquareVO, view: View) {
        holder.callback?.invoke(item, bundleOf(pairOf("action", item.action)))
    }

    override fun createBinding(parent: ViewGroup): CardItemBinding {
        // Inflates without attaching, using parent only for layout params.
        return CardItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        bindItem(item as SquareVO)
    }

    fun bindItem(item: SquareVO) {
        binding.titleText.setText(item.title)
        binding.subtitleText.setText(item.subTitle)
        binding.iconImage.setImageResource(item.image)
        itemView.setOnClickListener { view -> dispatchClick(this, item, view) }
    }
}
