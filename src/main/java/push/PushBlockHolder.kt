/*
 * Shows one push block as a card holding a vertical RecyclerView of its items, filled by a
 * PushAdapter. Binding stores the block first and then hands its items to the adapter.
 */
package push

import adapters3.LayoutViewHolder
import adapters3.SpacingItemDecoration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.syredex.android.R

class PushBlockHolder(
    parent: ViewGroup,
) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_push_block

    private val recyclerView = findViewById<RecyclerView>(R.id.rv_items)

    private var block: PushBlockVO? = null

    /**
     * Inner clicks report the enclosing block, not the clicked item, along with the item's bundle.
     * A click before the first bind is dropped because block is still null.
     */
    private val adapter = PushAdapter { _, bundle ->
        block?.let { callback?.invoke(it, bundle) }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(SpacingItemDecoration(R.dimen.space_16))
        recyclerView.adapter = adapter
    }

    override fun bind(item: Any) = bind(item as PushBlockVO)

    fun bind(item: PushBlockVO) {
        this.block = item
        this.adapter.setItems(item.items)
    }
}
