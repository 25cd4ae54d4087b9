/*
 * Shows a horizontal block as a nested horizontal RecyclerView filled from an
 * InfoHorizontalBlockVO. Clicks in the inner InfoBlockAdapter are re-sent through this holder's
 * callback, with the bound block in place of the tapped item and the inner args kept. Each bind
 * diffs the inner list against the new one with InfoBlockDiffCallback.
 */
package app.infoblock

import adapters3.LayoutViewHolder
import adapters3.SpacingItemDecoration
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.syredex.android.R

/**
 * Вью-холдер для горизонтальных списков карт
 */
class InfoHorizontalBlockViewHolder(parent: ViewGroup) :
    LayoutViewHolder(parent) {
    override val layoutRes = R.layout.view_horizontal_block_list
    private val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * This stays null until the first bind, and inner clicks before then are dropped.
     */
    private var currentItem: InfoHorizontalBlockVO? = null

    private val adapter =
        InfoBlockAdapter { _, args ->
            currentItem?.run {
                callback?.invoke(this, args)
            }
        }

    /**
     * Runs after recyclerView and adapter are initialised, because Kotlin runs initialisers in
     * declaration order.
     */
    init {
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@InfoHorizontalBlockViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified reference is needed because inside run a bare adapter means the
            // RecyclerView's own property.
            adapter = this@InfoHorizontalBlockViewHolder.adapter
            addItemDecoration(SpacingItemDecoration(R.dimen.item_margin))
        }
    }

    override fun bind(item: Any) = bindItem(item as InfoHorizontalBlockVO)

    fun bindItem(item: InfoHorizontalBlockVO) {
        // Set before diffing so that clicks from the updated rows report this block.
        currentItem = item

        val callback = InfoBlockDiffCallback(adapter.items, item.items)
        // Moves are detected, and the diff is taken against the old items before setItems replaces
        // them.
        val diffResult = DiffUtil.calculateDiff(callback, true)
        adapter.setItems(item.items)
        diffResult.dispatchUpdatesTo(adapter)
    }
}
