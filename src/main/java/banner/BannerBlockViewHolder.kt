/*
 * Renders a BannerBlockVO as a vertical nested list driven by a BannerTypeRegistry. setItem stores
 * the block, diffs the registry's current items against the new ones, swaps the list in, then
 * dispatches the diff so only changed rows update. Clicks in nested rows reach this holder's
 * callback with the current block as the item, and only once a block has been set.
 */
package banner

import adapters3.LayoutViewHolder
import adapters3.SpacingItemDecoration
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemDiffCallback
import ru.syredex.android.R

class BannerBlockViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    private var item: BannerBlockVO? = null
    private val adapter: BannerTypeRegistry
    private val recyclerView: RecyclerView

    override val layoutRes: Int = R.layout.item_banner_block

    init {
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        // Clicks inside the nested list are reported against the whole block
        adapter = BannerTypeRegistry { _, args ->
            item?.let { callback?.invoke(it, args) }
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(R.dimen.div_2_4))
            adapter = this@BannerBlockViewHolder.adapter
        }
    }

    fun setItem(item: BannerBlockVO) {
        this.item = item
        // The diff must be computed before setItems, while adapter.items still holds the old list;
        // otherwise both sides would be the new list.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, item.items))
        adapter.setItems(item.items)
        diff.dispatchUpdatesTo(adapter)
    }

    override fun bind(value: Any) {
        setItem(value as BannerBlockVO)
    }

    fun applyMinimumHeight() {
        recyclerView.minimumHeight =
            context.resources.getDimensionPixelSize(R.dimen.div_32_0)
    }
}
