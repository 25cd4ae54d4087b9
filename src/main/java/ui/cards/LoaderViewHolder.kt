/*
 * Holder for the i_card_loading layout shown while a card page loads. It adds no binding of its
 * own.
 */
package ui.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

@Suppress("LeakingThis")
class LoaderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.i_card_loading
}
