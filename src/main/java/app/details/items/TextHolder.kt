/*
 * Inflates details_text and writes a TextItem's title into it, without reporting taps.
 */
package app.details.items

import adapters3.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.documents.TextItem
import ru.syredex.android.R

/** A plain line of text in the details list. */
class TextHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.details_text, parent, false)

    override fun bind(item: Any) {
        // The cast throws for any item other than a TextItem; the text is overwritten on every
        // bind.
        findViewById<TextView>(R.id.details_text).text = (item as TextItem).title
    }

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
