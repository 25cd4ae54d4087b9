/*
 * Binds a PaymentMethod to a row with its title and icon and sends clicks through the adapter
 * callback, tagging each with an "is_delete" flag in a Bundle. A tap on the row sends false
 * (edit); a tap on the delete icon sends true. Listeners are set again on every bind, replacing
 * those of the previous item.
 */
package payment

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import ru.syredex.android.R
import ru.syredex.android.prepay.PrepayPresenter

class PaymentMethodViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    @LayoutRes
    override val layoutRes = R.layout.list_item_payment_method

    private val titleText: TextView = findView(R.id.title) as TextView
    private val paymentIcon: ImageView = findView(R.id.paymentIcon) as ImageView
    private val deleteButton: ImageView = findView(R.id.deleteIcon) as ImageView

    override fun bind(item: Any) = bindItem(item as PaymentMethod)

    fun bindItem(item: PaymentMethod) {
        titleText.text = item.title
        // The id field is used as the drawable resource.
        paymentIcon.setImageResource(item.id)
        // Only CARD_RECURRING shows the delete icon; GONE drops it from the layout for every other
        // method.
        deleteButton.visibility = when (item.paymentMethod == PrepayPresenter.PaymentMethod.CARD_RECURRING) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        with(itemView) {
            setOnClickListener {
                onEditClick(item)
            }
        }
        with(deleteButton) {
            setOnClickListener {
               onDeleteClick(item)
            }
        }
    }

    private fun onEditClick(item: PaymentMethod) {
        callback?.invoke(item, bundleOf("is_delete" to false))
    }

    private fun onDeleteClick(item: PaymentMethod) {
        callback?.invoke(item, bundleOf("is_delete" to true))
    }
}
