/*
 * Behaves as WidgetErrorViewHolder except that it inflates the horizontal placeholder layout.
 */
package app.infoblock

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class InfoHorizontalPlaceholderViewHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutId: Int = R.layout.info_widget_horizontal_placeholder
}
