/*
 * Row holder that overrides only the layout resource, so it binds no data of its own.
 */
package holder

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PlaceholderHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.include_placeholder_fond

}
