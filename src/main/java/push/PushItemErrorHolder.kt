/*
 * Error row for push items, reusing WidgetErrorViewHolder with the push block loading-error
 * layout.
 */
package push

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class PushItemErrorHolder(
    parent: ViewGroup
) : WidgetErrorViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_push_block_loading_error
}
