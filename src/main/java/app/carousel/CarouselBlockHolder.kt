/*
 * Shows one carousel block as a horizontally scrolling nested list. Binding stores the block and
 * gives the inner adapter its items wrapped by a wide spacer at each end, while the item
 * decoration spaces the rest. Any event from the inner list reaches this holder's callback
 * carrying the bound block, not the inner item.
 */
package app.carousel

import adapters3.LayoutViewHolder
import adapters3.SpaceItemDecoration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.HorizontalSpaceVO
import ru.syredex.android.R

class CarouselBlockHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_carousel_product_block
    private val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
    private var block: CarouselBlockVO? = null
    /**
     * Nothing is reported until a block has been bound, or while callback is null.
     */
    private val adapter = CarouselAdapter { _, args ->
        this.block?.let {
            callback?.invoke(it, args)
        }
    }


    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(R.dimen.vertical_list_item_space))
    }

    override fun bind(vo: Any) {
        bindBlock(vo as CarouselBlockVO)
    }

    fun bindBlock(item: CarouselBlockVO) {
        this.block = item
        val items = mutableListOf<Any>()
        items += HorizontalSpaceVO(R.dimen.vertical_list_item_space_big)
        items.addAll(item.items)
        items += HorizontalSpaceVO(R.dimen.vertical_list_item_space_big)
        adapter.setItems(items)
    }
}
