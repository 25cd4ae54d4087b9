/*
 * Binds a PaymentTypeItem into an icon-and-text row. The selection sets the background, a positive
 * discount shows a formatted line, and a click passes the item with an empty Bundle to the
 * adapter's listener.
 */
package meldetro.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import adapters3.BindingViewHolder
import app.common.formatAmountResources
import app.ui.binding.ItemIconTextBinding
import ru.syredex.android.R

/**
 * Renders one payment type; the discount text goes in textView and the item's title in titleView.
 */
class PaymentTypeViewHolder(parent: ViewGroup) : BindingViewHolder<ItemIconTextBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ItemIconTextBinding {
        return ItemIconTextBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The adapter calls this untyped overload, and the cast throws for any item that is not a
     * PaymentTypeItem.
     */
    override fun bind(item: Any) {
        bind(item as PaymentTypeItem)
    }

    fun bind(item: PaymentTypeItem) = with(binding) {
        bindBackground(item)
        bindDiscount(item)

        // The listener is set on every bind so a recycled row reports the item it now shows.
        itemView.setOnClickListener { onItemClick(item, it) }
        icon.setImageResource(item.image)
        titleView.text = item.title
    }

    private fun bindBackground(item: PaymentTypeItem) {
        // A selected item gets ripple_solid_default and any other item gets ripple_solid, so a
        // recycled row never keeps a stale background.
        itemView.setBackgroundResource(if (item.isSelected) R.drawable.ripple_solid_default else R.drawable.ripple_solid)
    }

    private fun bindDiscount(item: PaymentTypeItem) = with(binding) {
        // A discount of 0 or below hides the line and sets empty text. For example, 150 shows
        // meldetro_pay_by_disc_format filled with the formatted amount.
        textView.isVisible = item.discountSum > 0

        val textId = if (item.discountSum > 0) {
            textView.resources.getString(
                R.string.meldetro_pay_by_disc_format,
                item.discountSum.formatAmountResources(textView.resources)
            )
        } else {
            ""
        }

        textView.text = textId
    }

    private fun onItemClick(item: PaymentTypeItem, view: View) {
        // The clicked view is ignored and no extra data is sent. Nothing happens if no callback is
        // set.
        callback?.invoke(item, Bundle.EMPTY)
    }
}
