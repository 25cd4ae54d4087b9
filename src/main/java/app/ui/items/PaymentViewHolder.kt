/*
 * Fills the item_payment layout from the PaymentRecord inside a PaymentItem: name, amount and date
 * text.
 */
package app.ui.items

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class PaymentViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_payment

    private val nameView = findView<TextView>(R.id.name)
    private val amountView = findView<TextView>(R.id.amount)
    private val dateView = findView<TextView>(R.id.date)

    override fun bind(item: Any) {
        item as PaymentItem
        val record = item.data

        // The title goes through the name_format string resource rather than being shown raw; the
        // amount field shows the record's subtitle.
        nameView.text = context.getString(R.string.name_format, record.title)
        amountView.text = record.subtitle
        dateView.text = record.date
    }

}
