/*
 * Only supplies the item_placeholder layout and overrides nothing else from LayoutViewHolder.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PlaceholderViewHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.item_placeholder

}
