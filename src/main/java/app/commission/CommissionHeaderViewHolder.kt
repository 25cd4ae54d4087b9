package app.commission

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import payment.name.NameHeaderVO

class CommissionHeaderViewHolder(
    parent: ViewGroup,
) : LayoutViewHolder<NameHeaderVO>(parent) {
    /**
     * Layout-only holder with no bindItem override. Its layout comes from the app.ui resources.
     */
    override val layout = app.ui.R.layout.name_header
}
