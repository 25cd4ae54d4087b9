/*
 * A view holder whose only member is the spacer layout resource.
 */
package app.offers.holders

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class SpacerHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

	override val layoutRes: Int = R.layout.context_offer_spacer
}
