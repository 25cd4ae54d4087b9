/*
 * Binds a rating row: each bind installs a listener that forwards every rating change, together
 * with the RatingItem, to the adapter callback under app_rate.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.os.bundleOf
import ru.syredex.android.R

class RatingViewHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_rating
    private val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)

    override fun bind(item: Any) {
        bindItem(item as RatingItem)
    }

    fun bindItem(item: RatingItem) {
        // The float rating is truncated, e.g. 3.5 becomes 3; fromUser is not checked.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
            callback?.invoke(item, bundleOf("app_rate" to rating.toInt()))
        }
    }
}
