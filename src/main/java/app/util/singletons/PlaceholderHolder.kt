/*
 * Row holder that only inflates the placeholder_item layout and binds no data.
 */
package app.util.singletons

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup

class PlaceholderHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.placeholder_item
}
