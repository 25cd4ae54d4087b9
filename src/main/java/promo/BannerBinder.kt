package promo

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

/**
 * Adds one view for each banner item to [parent]; a tap reports the item to [onItemClickListener].
 */
object BannerBinder {

    fun bind(parent: ViewGroup, data: List<*>, onItemClickListener: (Any, Bundle) -> Unit) {
        data.filterNotNull().forEach { item ->
            val view = TextView(parent.context).apply {
                text = item.toString()
                setOnClickListener { onItemClickListener(item, Bundle()) }
            }
            parent.addView(view)
        }
    }
}
