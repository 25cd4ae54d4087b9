/*
 * Shows a NameHeaderVO's person name in the text_info layout and sends row taps to the inherited
 * callback with an empty Bundle.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import payment.name.NameHeaderVO

class CommissionTextViewHolder(
    parent: ViewGroup,
) : LayoutViewHolder(parent) {
    override val layout = R.layout.text_info

    /**
     * Looked up once per holder and reused on every bind.
     */
    private val titleView = findView(R.id.tv_info) as TextView

    override fun bind(item: Any) {
        item as NameHeaderVO
        itemView.setOnClickListener {
            callback?.invoke(item, Bundle.EMPTY)
        }
        titleView.text = item.person.name
    }
}
