/*
 * Binds a clickable button row: each bind replaces the click listener, so a recycled view reports
 * the ButtonItem it currently holds, passed to the adapter callback with an empty bundle.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import app.details.items.ButtonItem
import ru.syredex.android.R

class ButtonViewHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_button
    private val button: AppCompatButton = itemView.findViewById(R.id.button)

    override fun bind(item: Any) {
        val button = item as ButtonItem
        bindItem(button)
    }

    fun bindItem(item: ButtonItem) {
        button.setOnClickListener {
            callback?.invoke(item, bundleOf())
        }
    }
}
