/*
 * Shows a title and a value from a DividerVO, with a divider under every row except the one marked
 * last.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import payment.name.DividerVO

internal class TitleValueHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_title_value

    private val titleView: TextView = findView(R.id.titleView)
    private val valueView: TextView = findView(R.id.valueView)
    private val dividerView: View = findView(R.id.dividerView)

    override fun bind(item: Any) {
        item as DividerVO
        titleView.setText(item.title)
        valueView.setText(item.value)
        // isLast hides the divider, so the final row has no line under it.
        dividerView.isVisible = !item.isLast
    }
}
