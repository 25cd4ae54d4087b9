/*
 * Binds one PaymentHistoryItemVO into a card that shows brand, date, the amount formatted from
 * sumInKopecks and the fuel name. A refund marker is visible only for REFUND payments. Tapping the
 * card passes the item and an empty Bundle to the adapter's callback. The icon is loaded through
 * the app's Picasso instance with a circular crop, and the load waits until the view has been laid
 * out.
 */
package payment.history.ui

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.CropCircleTransformation
import app.common.formatAmount
import app.ui.binding.CardBinding
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.app.App

internal class PaymentHistoryItemHolder(parent: ViewGroup) : BindingViewHolder<CardBinding>(
    parent
) {

    override fun bind(item: Any) = bindItem(item as PaymentHistoryItemVO)

    override fun createBinding(parent: ViewGroup): CardBinding = CardBinding.inflate(
        LayoutInflater
            .from(context), parent, false
    )

    fun bindItem(item:  PaymentHistoryItemVO) {
        val binding = binding as CardBinding

        binding.textOne.text = item.brand
        binding.textTwo.text = item.date
        binding.textFour.text = item.sumInKopecks.formatAmount(context)
        binding.textThree.text = item.fuelName
        binding.imageTwo.isVisible = item.type == HistoryPayment.Type.REFUND

        // The listener is replaced on every bind, so a recycled card reports the item it currently
        // shows.
        itemView.setOnClickListener {
            callback?.invoke(item, Bundle.EMPTY)
        }

        loadImage(item.iconUrl)
    }

    // Loads the icon right away if the view is laid out, otherwise after the next layout pass
    private fun loadImage(url: String) {
        with(itemView) {
            fun onLayout() {
                App.appComponent().picasso().apply {
                    // Any pending load into this ImageView is cancelled first, so a previous row's
                    // icon cannot finish loading into the reused view.
                    cancelRequest((binding as CardBinding).imageOne)
                    load(url).transform(CropCircleTransformation()).into((binding as CardBinding).imageOne)
                }
            }

            if (isLaidOut && !isLayoutRequested) onLayout()
            else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before loading, so it fires once; each bind made
                    // before layout adds its own one-shot listener.
                    v.removeOnLayoutChangeListener(this)
                    onLayout()
                }
            })
        }
    }
}
