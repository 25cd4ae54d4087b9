/*
 * Binds a PayItem into an icon row: three texts, a detail text with its color and tap listener,
 * and the status icon.
 */
package app.ui.payment

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.setTextColorRes
import ru.syredex.android.R
import app.ui.binding.IconRowBinding

class PayViewHolder(
    parent: ViewGroup
) : BindingViewHolder<IconRowBinding>(parent) {

    override fun createBinding(parent: ViewGroup): IconRowBinding {
        return IconRowBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        bindItem(item as PayItem)
    }

    fun bindItem(item: PayItem) {
        binding.apply {
            valueText.text = item.title
            titleText.text = item.amount
            subtitleText.text = item.date

            detailText.text = item.moreText
            // Without a moreColorId the detail text falls back to more_text_grey, so a recycled
            // row never keeps an earlier item's color.
            detailText.setTextColorRes(item.moreColorId ?: R.color.more_text_grey)
            // The callback is read at bind time. When none is set, the listener is set to null,
            // which clears any listener left by a previous bind.
            detailText.setOnClickListener(callback?.let { handler ->
                View.OnClickListener {
                    handler(item, Bundle.EMPTY)
                }
            })

            iconImage.setImageResource(item.statusIconRes)
        }
    }
}
