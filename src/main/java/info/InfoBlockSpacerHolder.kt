/*
 * Error holder using the info-block spacer layout; InfoBlockAdapter uses it for error items.
 */
package info

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class InfoBlockSpacerHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutRes = R.layout.view_info_block_spacer
}
