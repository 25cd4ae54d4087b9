/*
 * Row holder for EmptyTagTwo items; its button reports the bound item through the shared callback.
 */
package app.util.singletons

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

class ItemHolder(parent:ViewGroup): LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_trash

    private val button = findViewById<View>(R.id.button)

    override fun bind(item: Any) {
        item as EmptyTagTwo
        // Sends an empty bundle, and nothing happens on click when no callback is set.
        button.setOnClickListener { callback?.invoke(item, bundleOf()) }
    }
}
