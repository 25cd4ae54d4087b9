package app.util.singletons

import adapters3.LayoutViewHolder
import android.view.ViewGroup

/**
 * Shows only the stub layout; nothing from the item is bound.
 */
class EmptyHolder(parent: ViewGroup) : LayoutViewHolder<EmptyTagThree>(parent) {

    private val layoutId = R.layout.stub_item

    override val layoutRes: Int get() = layoutId
}
