/*
 * Fills one auto payment row with the item's icon, title and subtitle. A click reports the item
 * and a bundle holding its id to callback.
 */
package autopayment

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import ru.syredex.android.R

class AutoPaymentViewHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {
    @get:LayoutRes
    override val layoutRes: Int = R.layout.item_autopayment

    /**
     * These casts throw ClassCastException if the layout ids point to other view types.
     */
    private val iconView = findView(R.id.icon_iv) as AppCompatImageView
    private val titleView = findView(R.id.title_tv) as AppCompatTextView
    private val subTitleView = findView(R.id.sub_title_tv) as AppCompatTextView

    override public fun bind(item: Any) {
        // Any item that is not an AutoPaymentItem throws ClassCastException here.
        bindItem(item as AutoPaymentItem)
    }

    open fun bindItem(item: AutoPaymentItem) {
        iconView.setImageResource(item.iconRes)

        val title = item.title
        val subTitle = item.subTitle
        // An empty title moves the subtitle up into the title line
        if (title != null && title.length == 0) {

            titleView.text = subTitle

            subTitleView.visibility = View.GONE
        } else {
            // A null title also lands here, which leaves the title line empty while the subtitle
            // still shows.
            titleView.text = title
            subTitleView.text = subTitle
            // Visibility is restored because a recycled holder may still carry GONE from an
            // earlier empty-title item.
            subTitleView.visibility = View.VISIBLE
        }
        // The listener is set on each bind so it captures the current item.
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf("extra_id" to item.id))
        }
    }
}
