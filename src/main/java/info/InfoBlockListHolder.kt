/*
 * Shows an InfoBlockVO as a two-column grid of its items, with spacing_middle spacing between
 * cells. Clicks in the grid are forwarded to callback with the bound block.
 */
package info

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.SpacingItemDecoration
import ru.syredex.android.R

class InfoBlockListHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes = R.layout.view_widget_recycler_full

    private val recyclerView = findViewById<RecyclerView>(R.id.recycler)

    // Clicks inside the grid are reported together with the whole block
    private val adapter = InfoBlockAdapter { _, args ->
        currentItem?.let {
            callback?.invoke(it, args)
        }
    }

    private var currentItem: InfoBlockVO? = null

    init {
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = adapter

        val callPadding = resources.getDimensionPixelSize(R.dimen.spacing_middle)
        recyclerView.addItemDecoration(SpacingItemDecoration(callPadding))
    }

    override fun bind(item: Any) = bind(item as InfoBlockVO)

    fun bind(item: InfoBlockVO) {
        // Replaced on every rebind, so a recycled holder reports its newest block.
        currentItem = item
        adapter.submitList(item.items)
    }

    private companion object
}
