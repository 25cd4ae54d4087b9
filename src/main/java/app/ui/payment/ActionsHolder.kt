/*
 * Binds a PartialInfoItem row with two click targets, both reported through the holder's callback
 * with the same item. A tap on the row sends an empty Bundle, and a tap on the secondary view
 * sends a bundle with "partial_payment_info_action" set to true. The receiver can tell the two
 * apart only by that bundle.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R
import taxitems.PartialInfoItem

class ActionsHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_actions

    private val secondaryView: View = findViewById(R.id.secondary_action)

    override fun bind(item: Any) {
        bindItem(item as PartialInfoItem)
    }

    fun bindItem(item: PartialInfoItem) {
        itemView.setOnClickListener { onPrimaryClick(item, it) }
        secondaryView.setOnClickListener { onSecondaryClick(item, it) }
    }

    private fun onPrimaryClick(item: PartialInfoItem, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }

    private fun onSecondaryClick(item: PartialInfoItem, view: View) {
        callback?.invoke(item, bundleOf("partial_payment_info_action" to true))
    }

}
