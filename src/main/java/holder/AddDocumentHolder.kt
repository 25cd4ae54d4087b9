/*
 * Binds a footer row of a list: it sets a fixed localized title on the embedded add-document
 * layout and, when the whole row is tapped, passes the AddingItem and an empty Bundle to the
 * shared callback, if one is set.
 */
package holder

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R
import ru.syredex.android.common.ui.widget.AddDocumentLayout

class AddDocumentHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.fragment_taxsync_platepay_footer_offline

    private val addDocumentLayout: AddDocumentLayout = findView(R.id.layout_add_document) as AddDocumentLayout

    override fun bind(item: Any) {
        // Throws ClassCastException if the adapter passes anything other than an AddingItem.
        bindItem(item as AddingItem)
    }

    fun bindItem(item: AddingItem) {
        addDocumentLayout.title = context.getString(R.string.finelist_find_and_add_fine)

        // The listener is replaced on every bind, so a recycled holder reports the item it was
        // last bound to.
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf())
        }
    }

}
