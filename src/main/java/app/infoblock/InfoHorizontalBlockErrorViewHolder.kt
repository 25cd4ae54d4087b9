/*
 * Error view holder for a horizontal block that only supplies its own layout resource.
 */
package app.infoblock

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class InfoHorizontalBlockErrorViewHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutRes = R.layout.view_horisontal_block_error
}
