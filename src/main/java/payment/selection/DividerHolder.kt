/*
 * Inflates the divider layout for a DividerItem; bind only checks the type by casting, and
 * renderItem changes nothing, so the row shows its layout as inflated.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

internal class DividerHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_divider_warning

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        renderItem(item = item as DividerItem)
    }

    fun renderItem(item: DividerItem) {
    }
}
