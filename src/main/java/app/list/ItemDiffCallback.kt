package app.list

import androidx.recyclerview.widget.h_2

class ItemDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : h_2.b_2() {

    override fun e() = oldItems.size
    override fun d() = newItems.size

    /**
     * True only when the two items are equal by equals(), so any changed field makes the pair
     * unequal.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old == new
    }

    /**
     * Two items of the same runtime class always match here, whatever their contents. a, by
     * contrast, needs full equality.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        // Items of the same class are treated as matching
        return old::class.java == new::class.java
    }
}
