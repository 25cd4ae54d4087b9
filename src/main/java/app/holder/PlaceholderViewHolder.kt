package app.holder

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup

/**
 * Has no bind override, so it only shows its fixed layout.
 */
class PlaceholderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_placeholder
}
