/*
 * A view holder that declares only the offer placeholder layout and no binding of its own.
 */
package app.offers.holders

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PlaceholderHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

	override val layoutRes: Int = R.layout.context_offer_placeholder
}
