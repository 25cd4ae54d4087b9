/*
 * Supplies only the card_divider layout for a separator row and overrides no binding.
 */
package app.cards

import android.view.ViewGroup
import adapters3.LayoutViewHolder
import ru.syredex.android.R

class DividerHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.card_divider
}
