/*
 * Hosts a horizontal nested RecyclerView for the elements of an ItemListVo. Binding stores the
 * ItemListVo and submits its items to a PayloadAdapter. When that adapter reports a click, the
 * holder passes the stored ItemListVo and the adapter's payload on to its own callback.
 */
package app.ui.payment

import adapter.PayloadAdapter
import adapters3.LayoutViewHolder
import adapters3.SpaceItemDecoration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.syredex.android.R

class HorizontalListHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_horizontal_list

    /**
     * This is null until the first bind, so clicks arriving before that are dropped.
     */
    private var selectedItem: ItemListVo? = null

    private val recycler: RecyclerView = findViewById(R.id.rv_items)

    // Clicks inside the nested list are reported for the whole list item
    private val adapter = PayloadAdapter { _, payload ->
        selectedItem?.let {
            callback?.invoke(it, payload)
        }
    }

    /**
     * The nested list is set up once per holder, and later binds only swap its data.
     */
    init {
        with(recycler) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            adapter = this@HorizontalListHolder.adapter
            addItemDecoration(SpaceItemDecoration(R.dimen.payment_list_item_space))
        }
    }

    override fun bind(item: Any) {
        bindItem(item as ItemListVo)
    }

    fun bindItem(item: ItemListVo) {
        selectedItem = item
        adapter.submitItems(item.items)
    }

}
