package app.widget

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R

abstract class WidgetErrorViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override fun bind(data: Any?) {
        // Any value that is not a PageLink, null included, throws ClassCastException.
        bindItem(data as PageLink)
    }

    open fun bindItem(item: PageLink) {
        findView(R.id.retry)
            .setOnClickListener {
                // Retry sends the link's url under this key.
                eventListener?.invoke(item, bundleOf("widget_error_retry_url" to item.url))
            }
    }
}
