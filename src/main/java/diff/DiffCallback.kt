/*
 * Lets DiffUtil compare two lists of arbitrary objects, using the runtime class to decide identity
 * and equals to decide unchanged content.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition] == newItems[newPosition]
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem: Any = oldItems[oldPosition]
        val newItem: Any = newItems[newPosition]
        // Any two objects of one class match, so two different strings count as one entry whose
        // content changed and are shown as an update.
        return oldItem::class.java == newItem::class.java
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
