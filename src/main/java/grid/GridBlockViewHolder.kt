/*
 * Renders one grid block: it sets the background, title, subtitle and text color, then feeds the
 * block's items to a nested three-column RecyclerView run by GridItemAdapter. Clicks on nested
 * items go to the holder's callback together with the most recently bound block, so clicks are
 * reported only after bind has run.
 */
package grid

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.SpaceItemDecoration
import app.widget.applyBackground
import ru.syredex.android.R

class GridBlockViewHolder(parent: ViewGroup) :
    LayoutViewHolder(parent) {

    private companion object {
        private const val SPAN_COUNT = 3
    }

    override val layoutRes: Int = R.layout.ad_grid_block
    private val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
    private val titleView: TextView = findViewById<TextView>(R.id.titleView)
    private val subtitleView: TextView = findViewById<TextView>(R.id.subtitleView)

    // Item clicks are reported together with the currently bound block
    private val adapter: GridItemAdapter = GridItemAdapter { _, args ->
        block?.also { callback?.invoke(it, args) }
    }

    /**
     * Set by bind; while it is null, nested item clicks are dropped.
     */
    private var block: GridBlockVO? = null

    init {
        recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        recyclerView.adapter = adapter

        // The decoration is added once here rather than in bind, because RecyclerView applies
        // every added decoration and the gaps would grow.
        val spaceHalf = resources.getDimensionPixelSize(R.dimen.space_half)
        recyclerView.addItemDecoration(SpaceItemDecoration(spaceHalf))
    }

    /**
     * Generic entry point; any item that is not a GridBlockVO fails the cast with
     * ClassCastException.
     */
    override fun bind(item: Any) = bind(item as GridBlockVO)

    fun bind(item: GridBlockVO) {
        block = item

        itemView.applyBackground(
            item.background1,
            item.background2,
            R.dimen.radius
        )

        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindTextColor(item.textColor)

        adapter.setItems(item.items)
    }

    private fun bindTitle(s: String) {
        // A title that is empty or only whitespace hides the view.
        if (s.isNotBlank()) {
            titleView.text = s
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    private fun bindSubtitle(s: String?) {
        // Unlike the title, a non-null subtitle is shown even when it is empty or blank.
        if (s != null) {
            subtitleView.text = s
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    private fun bindTextColor(color: Int?) {
        // A null color leaves both views with their current text color, which may have been set by
        // an earlier bind.
        if (color != null) {
            titleView.setTextColor(color)
            subtitleView.setTextColor(color)
        }
    }
}
