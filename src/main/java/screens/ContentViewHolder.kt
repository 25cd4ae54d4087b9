/*
 * An ItemViewHolder that shows its item with the item_title_content layout.
 */
package screens


import ru.syredex.android.R
import android.view.ViewGroup
import app.ui.items.ItemViewHolder

class ContentViewHolder(parent: ViewGroup) : ItemViewHolder(parent) {

    override val layoutRes: Int get() = R.layout.item_title_content
}
