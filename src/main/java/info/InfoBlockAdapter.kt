package info

import adapters3.DelegateListAdapter
import android.os.Bundle
import diff.DiffCallback

/**
 * The holder is chosen by item class. InfoItemErrorVO items are shown with the spacer holder.
 */
class InfoBlockAdapter(listener: (Any, Bundle) -> Unit) : DelegateListAdapter<Any>(DiffCallback, listener) {

    init {
        delegates.add(InfoItemVO::class to ::InfoItemViewHolder)
        delegates.add(InfoItemAddVO::class to ::InfoBlockItemHolder)
        delegates.add(InfoItemLoaderVO::class to ::InfoItemLoaderViewHolder)
        delegates.add(InfoItemErrorVO::class to ::InfoBlockSpacerHolder)
    }
}
