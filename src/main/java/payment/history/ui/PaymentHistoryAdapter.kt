/*
 * An adapter that shows two row kinds, PaymentHistoryItemVO and TextItem, and gives each kind its
 * own holder through delegates. The diff callback compares items only when their runtime classes
 * are equal. Text rows match by their text, while payment rows match by id and have the same
 * contents only when the whole objects are equal. Row clicks reach the listener passed in as
 * callback.
 */
package payment.history.ui

import adapters3.DelegateListAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO

class PaymentHistoryAdapter(listener: (Any, Bundle) -> Unit) : DelegateListAdapter(
    diffCallback = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem.javaClass == newItem.javaClass) {
                // The classes are already known to be equal here, so checking newItem alone
                // decides the cast for both items.
                val oldId = if (newItem.javaClass == TextItem::class.java) (oldItem as TextItem).text
                else (oldItem as PaymentHistoryItemVO).id

                val newId = if (newItem.javaClass == TextItem::class.java) (newItem as TextItem).text
                else (newItem as PaymentHistoryItemVO).id

                oldId == newId
            } else false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem.javaClass == newItem.javaClass) {
                // For text rows, contents equality is the text itself; for payment rows, it is the
                // object's equals.
                val old = if (newItem.javaClass == TextItem::class.java) (oldItem as TextItem).text
                else oldItem as PaymentHistoryItemVO

                val new =
                    if (newItem.javaClass == TextItem::class.java) (newItem as TextItem).text
                    else newItem as PaymentHistoryItemVO

                old == new
            } else false
        }
    },
    callback = listener
) {

    init {
        // Each item class is paired with the constructor of the holder that renders it.
        delegates.add(PaymentHistoryItemVO::class to ::PaymentHistoryItemHolder)
        delegates.add(TextItem::class to ::TextItemHolder)
    }
}
