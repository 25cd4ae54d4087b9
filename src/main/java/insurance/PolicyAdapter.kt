/*
 * Replaces the list shown by a delegate adapter and sends diff-based change notifications.
 */
package insurance

import adapters3.BaseDelegateAdapter
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

class PolicyAdapter : BaseDelegateAdapter() {

    fun submitItems(items: List<Any>) {
        val diffCallback = DiffCallback(this.items, items)
        val result = DiffUtil.calculateDiff(diffCallback)
        // The diff runs first, while items still holds the old list.
        setItems(items)
        result.dispatchUpdatesTo(this)
    }

}
