package app.list

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    /**
     * True only when the two items are equal by equals(), so any changed field makes the pair
     * unequal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old == new
    }

    /**
     * Two items of the same runtime class always match here, whatever their contents. areContentsTheSame, by
     * contrast, needs full equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        // Items of the same class are treated as matching
        return old::class.java == new::class.java
    }
}
