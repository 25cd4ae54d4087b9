/*
 * Supplies only the card_placeholder layout for a row and overrides no binding.
 */
package app.cards

import android.view.ViewGroup
import adapters3.LayoutViewHolder
import ru.syredex.android.R

class PlaceholderHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.card_placeholder
}
