/*
 * Feeds the items of a horizontal info block to a RecyclerView and picks the view holder by item
 * class. Content, add, loader and error items each get their own holder, and error items are drawn
 * by the placeholder holder.
 */
package app.infoblock

import adapters3.BaseDelegateAdapter
import android.os.Bundle

/**
 * Адаптер для списка с повторяющейся информацией
 */
class InfoBlockAdapter(
    listener: (Any, Bundle) -> Unit,
) : BaseDelegateAdapter(listener) {
    init {
        delegates +=
            InfoHorizontalItemVO::class to ::InfoHorizontalContentViewHolder
        delegates +=
            InfoHorizontalItemAddVO::class to ::InfoHorizontalAddViewHolder
        delegates +=
            InfoHorizontalItemLoaderVO::class to ::InfoHorizontalLoaderViewHolder
        delegates +=
            InfoHorizontalItemErrorVO::class to ::InfoHorizontalPlaceholderViewHolder
    }
}
