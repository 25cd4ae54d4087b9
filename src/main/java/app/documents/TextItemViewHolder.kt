package app.documents

import android.view.ViewGroup
import android.widget.TextView
import adapters3.LayoutViewHolder
import ru.syredex.android.R

/**
 * Plain title row. The cast in bind requires a TextItem, and any other type throws.
 */
internal class TextItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.item_title

    private val textView: TextView = findView(R.id.title)

    override fun bind(any: Any) {
        bindText(any as TextItem)
    }

    fun bindText(item: TextItem) {
        textView.text = item.title
    }
}
