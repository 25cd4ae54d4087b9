package app.details.items

import adapters3.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.R

/**
 * The date of the decree and its UIN; a tap hands the UIN over for copying, with the item's
 * analytics event.
 */
class DetailsHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.details_date_uin, parent, false)

    override fun bind(item: Any) = bindItem(item as DateAndUinVO)

    private fun bindItem(item: DateAndUinVO) {
        findViewById<TextView>(R.id.details_date).text = item.title
        findViewById<TextView>(R.id.details_uin_text).text = item.subtitle
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf("extra_value" to item.number, "extra_event" to item.event))
        }
    }

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
