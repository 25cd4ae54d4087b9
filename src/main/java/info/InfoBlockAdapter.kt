/*
 * Adapter for info-block grid items. It maps each item class to its holder and passes the listener
 * on to DelegateListAdapter.
 */
package info

import adapters3.DelegateListAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

class InfoBlockAdapter(listener: (Any, Bundle) -> Unit) : DelegateListAdapter(object : DiffUtil.ItemCallback<Any>() {
    // Same rule as diff.DiffCallback: one class is one item, equals decides the content.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem::class.java == newItem::class.java

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}, listener) {

    init {
        delegates.add(InfoItemVO::class to ::InfoItemViewHolder)
        // Add items get the full tile holder with title, subtitle, icon and click.
        delegates.add(InfoItemAddVO::class to ::InfoBlockItemHolder)
        delegates.add(InfoItemLoaderVO::class to ::InfoItemLoaderViewHolder)
        // Error items render through InfoBlockSpacerHolder, an error holder with the spacer
        // layout.
        delegates.add(InfoItemErrorVO::class to ::InfoBlockSpacerHolder)
    }
}
