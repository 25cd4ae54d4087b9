/*
 * Shows one saved card as a banner with a label and an icon, and reports taps on the whole row.
 * bindItem fills the label from a formatted string resource and the icon from the item's image
 * resource. Clicks are forwarded through the adapter callback with an empty Bundle.
 */
package app.cards.adapter

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.UiUtils
import app.ui.binding.BannerItemBinding
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO

/**
 * Вью-холдер для карт Бензубера
 */
class MeldetroCardViewHolder(parent: ViewGroup) : BindingViewHolder<BannerItemBinding>(parent) {
    override fun createBinding(parent: ViewGroup): BannerItemBinding =
        BannerItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as MeldetroCardVO)

    fun bindItem(item: MeldetroCardVO) {
        binding.run {
            // The pan goes through UiUtils.firstFourChars before it is inserted into the label
            // format.
            text.text = context.getString(R.string.bnzb_profile_cards_add_number_label, UiUtils.firstFourChars(item.paymentType.pan))
            icon.setImageResource(item.image)
        }
        // The listener sits on itemView, so a tap anywhere in the row counts.
        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: MeldetroCardVO, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }
}
