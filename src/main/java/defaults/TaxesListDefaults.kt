package defaults

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff rules of the taxes list, the same as the other delegate lists: one class is one item,
 * equals decides the content.
 */
object TaxesListDefaults : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem::class.java == newItem::class.java

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
