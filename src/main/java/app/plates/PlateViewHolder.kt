/*
 * Shows a CarItem's plate text in one row and reports taps on that row to the adapter callback
 * with the item and an empty Bundle.
 */
package app.plates


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class PlateViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    /** The plate text goes into the title view of the button_plate layout. */
    override val layoutId = R.layout.button_plate

    /**
     * Looked up once per holder; the cast throws if the title view is not a TextView.
     */
    private val titleView = findView(R.id.title) as TextView

    override fun bind(data: Any) {
        bindItem(data as CarItem)
    }

    fun bindItem(item: CarItem) {
        titleView.text = item.plate
        // Rebinding replaces the listener, so the click always carries the plate that is shown
        // now.
        itemView.setOnClickListener {
            onItemClicked(item, it)
        }
    }

    private fun onItemClicked(item: CarItem, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }
}
