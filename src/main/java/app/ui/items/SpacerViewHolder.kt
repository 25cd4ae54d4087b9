/*
 * Shows the item_spacer layout and adds no binding logic of its own.
 */
package app.ui.items

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class SpacerViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_spacer

}
