/*
 * A view holder for a failed widget: bind casts each item to PageLink, and a tap on the retry view
 * sends that link's url to the callback under widget_error_retry_url.
 */
package app.widget

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R

abstract class WidgetErrorViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override fun bind(item: Any) {
        bindItem(item as PageLink)
    }

    open fun bindItem(item: PageLink) {
        findViewById<android.view.View>(R.id.retry)
            .setOnClickListener {
                callback?.invoke(item, bundleOf("widget_error_retry_url" to item.url))
            }
    }
}
