/*
 * Declares only a layout, with no views looked up and no click handling.
 */
package app.ui.payment

import android.view.ViewGroup
import adapters3.LayoutViewHolder
import ru.syredex.android.R

class DividerHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_divider

}
