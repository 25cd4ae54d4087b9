/*
 * Row holder that only supplies placeholder_item as its layout and overrides no bind.
 */
package app.documents

import android.view.ViewGroup
import adapters3.LayoutViewHolder
import ru.syredex.android.R

internal class PlaceholderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.placeholder_item
}
