/*
 * Supplies only the name_header layout; bind is not overridden here, so no item data is shown.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import payment.name.NameHeaderVO

class CommissionHeaderViewHolder(
    parent: ViewGroup,
) : LayoutViewHolder(parent) {
    override val layout = R.layout.name_header
}
