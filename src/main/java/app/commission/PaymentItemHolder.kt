/*
 * Binds a PaymentItem into a row with a checkbox, a title, an optional subtitle, an amount and a
 * second amount line whose content depends on which optional amounts are set. A click passes the
 * item to the callback unchanged. The checkbox state comes only from the item and is not written
 * back here.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.formatAmount
import payment.name.PaymentItem

internal class PaymentItemHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_payment

    private val checkBox: CheckBox = findView(R.id.checkBox)
    private val titleView: TextView = findView(R.id.titleView)
    private val subtitleView: TextView = findView(R.id.subtitleView)
    private val amountView: TextView = findView(R.id.amountView)
    private val dateView: TextView = findView(R.id.dateView)

    companion object {}

    override fun bind(item: Any) {
        item as PaymentItem
        // The checkbox shows only when enabled is false. Its checked state mirrors editable, and
        // its enabled state mirrors selected.
        checkBox.isVisible = !item.enabled
        checkBox.isChecked = item.editable
        checkBox.isEnabled = item.selected
        titleView.text = item.title
        val description = item.description
        if (description != null) {
            subtitleView.isVisible = true
            subtitleView.text = description
        } else {
            subtitleView.isVisible = false
        }
        amountView.text = item.amount.formatAmount(context)
        // minAmount takes precedence: when it is non-null, it shows as a from-amount text even if
        // feeAmount is also set.
        when {
            item.minAmount != null -> {
                dateView.isVisible = true
                dateView.text =
                    context.getString(R.string.from_s, item.minAmount.formatAmount(context))
                dateView.paintFlags = dateView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            item.feeAmount != null -> {
                // Visibility here depends on maxAmount, not feeAmount. A null or zero maxAmount
                // hides the fee line, though its text is still set.
                dateView.isVisible = (item.maxAmount ?: 0L) != 0L
                dateView.text = item.feeAmount?.formatAmount(dateView.context)
                // This flag is cleared again in the minAmount branch, so a minimum amount bound
                // later is not shown struck through.
                dateView.paintFlags = (dateView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            }

            else -> dateView.isVisible = false
        }
        itemView.setOnClickListener {
            callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
