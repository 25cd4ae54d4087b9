/*
 * Tells DiffUtil how two lists of info block items differ. Any two items of the same runtime class
 * count as the same item, so a changed item is reported as a content change in place rather than
 * as a removal and an insertion. Contents are compared with equals for the four known item types.
 */
package app.infoblock

import androidx.recyclerview.widget.DiffUtil

class InfoBlockDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // Items of any other type, even when their classes match, always count as changed and
            // are rebound.
            oldItem::class.java != newItem::class.java -> false
            oldItem is InfoHorizontalItemVO && newItem is InfoHorizontalItemVO -> oldItem == newItem
            oldItem is InfoHorizontalItemAddVO && newItem is InfoHorizontalItemAddVO -> oldItem == newItem
            oldItem is InfoHorizontalItemLoaderVO && newItem is InfoHorizontalItemLoaderVO -> oldItem == newItem
            oldItem is InfoHorizontalItemErrorVO && newItem is InfoHorizontalItemErrorVO -> oldItem == newItem
            else -> false
        }
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem::class.java != newItem::class.java -> false
            else -> true
        }
    }
}
