/*
 * Shows an ActionItem as a button labelled with its title, and reports taps on the whole row to
 * the adapter callback with an empty Bundle.
 */
package app.plates


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonBinding

class ActionViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId = R.layout.button

    private val binding = ButtonBinding.bind(itemView)

    override fun bind(data: Any) {
        // Throws ClassCastException for any other type; PlateListAdapter sends only ActionItem
        // here.
        bindItem(data as ActionItem)
    }

    fun bindItem(item: ActionItem) {
        binding.button.text = item.title

        // The listener is replaced on each bind, so a recycled holder reports its current item.
        itemView.setOnClickListener {
            onItemClicked(item, it)
        }
    }

    private fun onItemClicked(item: ActionItem, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }
}
