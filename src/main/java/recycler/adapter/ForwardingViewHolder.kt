/*
 * Adapts an ItemDelegate to RecyclerView by passing each holder callback straight to the delegate
 * that created it, so the delegate keeps all row logic.
 */
package recycler.adapter

import android.view.View

class ForwardingViewHolder(
    private val delegate: ItemDelegate,
    itemView: View
) : ItemDelegate.DelegateViewHolder(itemView) {

    override fun onAttached(position: Int) {
        delegate.onAttached(position)
    }

    override fun bind(item: Any) {
        delegate.bind(item)
    }

    override fun onDetached(position: Int) {
        delegate.onDetached(position)
    }

    override fun onRecycled(position: Int) {
        delegate.onRecycled(position)
    }
}
