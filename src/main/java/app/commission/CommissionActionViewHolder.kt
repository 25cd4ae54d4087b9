/*
 * Binds a commission action row: tapping anywhere on it passes the CommissionActionInfo item to
 * the inherited callback with an empty Bundle.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import payment.name.CommissionActionInfo

class CommissionActionViewHolder(
    parent: ViewGroup,
) : LayoutViewHolder(parent) {
    override val layout = R.layout.commission_add_link

    override fun bind(item: Any) {
        // The cast throws ClassCastException if the adapter sends any other item type here.
        item as CommissionActionInfo
        itemView.setOnClickListener {
            callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
