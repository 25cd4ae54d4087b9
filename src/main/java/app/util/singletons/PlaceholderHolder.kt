package app.util.singletons

import adapters3.LayoutViewHolder
import android.view.ViewGroup

/**
 * Shows only the placeholder layout; nothing from the item is bound.
 */
class PlaceholderHolder(parent: ViewGroup) : LayoutViewHolder<EmptyTagOne>(parent) {

    private val layoutId = R.layout.placeholder_item

    override val layoutRes: Int get() = layoutId
}
