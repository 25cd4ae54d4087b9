/*
 * Makes a UrlVo row a tap target. A click sends the item to the callback with its url stored under
 * "payload_url", so the receiver can read the address from the bundle.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R

class LinkItemHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_link_item

    override fun bind(item: Any) {
        bindItem(item as UrlVo)
    }

    fun bindItem(item: UrlVo) {
        itemView.setOnClickListener { onLinkClick(item, it) }
    }

    private fun onLinkClick(item: UrlVo, view: View) {
        callback?.invoke(item, bundleOf("payload_url" to item.url))
    }

}
