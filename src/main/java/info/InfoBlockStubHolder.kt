/*
 * Error holder that supplies WidgetErrorViewHolder with the info-block stub layout.
 */
package info

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class InfoBlockStubHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutRes = R.layout.view_widget_stub_info_block
}
