/*
 * Tells DiffUtil how two snapshots of a mixed item list differ, using position lookups into the
 * old and new lists. DiffUtil pairs items through areItemsTheSame and then asks areContentsTheSame
 * only for paired ones, to decide whether a row is rebound. Both methods read through getOrNull,
 * so an index past either list gives false rather than an exception. The sizes come straight from
 * the two lists, which this class only reads.
 */
package app.ui.adapter2

import androidx.recyclerview.widget.DiffUtil
import app.details.items.ButtonItem
import app.details.items.DateAndUinVO
import app.details.items.DocumentVO
import app.details.items.EmptyMarker
import app.details.items.HeaderVO
import app.details.items.HeaderLoadingVO
import app.details.items.InsuranceOfferVO
import app.details.items.LongClickItem
import app.details.items.MapAndPhotos
import app.details.items.MapPoint
import app.ui.payment.MoveToPaidVO
import app.documents.TextItem
import app.details.items.TitleVO
import app.holder.SpaceVO
import ru.syredex.android.fines.details.adapter.items.KeyValueVO

/**
 * Items have no identity here. Any two items of the same class count as the same item, and content
 * equality decides whether it is rebound. Example: old [HeaderVO, TextItem] and new [HeaderVO,
 * TextItem with other text] give one change at position 1, with no remove or insert.
 */
internal class DiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {

    /**
     * Equal items of a class not named in the when below still return false, so such rows are
     * rebound on every diff.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        if (oldItem == null || newItem == null) {
            return false
        }

        // Checked before equality, so items of different classes are never compared, and a
        // subclass differs from its parent here.
        if (oldItem::class.java != newItem::class.java) {
            return false
        }

        // Each branch defers to the item's own equals, so what counts as unchanged is decided by
        // each item class.
        return when {
            oldItem is HeaderVO && newItem is HeaderVO -> oldItem == newItem
            oldItem is DateAndUinVO && newItem is DateAndUinVO -> oldItem == newItem
            oldItem is TitleVO && newItem is TitleVO -> oldItem == newItem
            oldItem is LongClickItem && newItem is LongClickItem -> oldItem == newItem
            oldItem is KeyValueVO && newItem is KeyValueVO -> oldItem == newItem
            oldItem is MoveToPaidVO && newItem is MoveToPaidVO -> oldItem == newItem
            oldItem is MapAndPhotos && newItem is MapAndPhotos -> oldItem == newItem
            oldItem is MapPoint && newItem is MapPoint -> oldItem == newItem
            oldItem is SpaceVO && newItem is SpaceVO -> oldItem == newItem
            oldItem is TextItem && newItem is TextItem -> oldItem == newItem
            oldItem is DocumentVO && newItem is DocumentVO -> oldItem == newItem
            oldItem is InsuranceOfferVO && newItem is InsuranceOfferVO -> oldItem == newItem
            oldItem is HeaderLoadingVO && newItem is HeaderLoadingVO -> oldItem == newItem
            oldItem is EmptyMarker && newItem is EmptyMarker -> oldItem == newItem
            oldItem is ButtonItem && newItem is ButtonItem -> oldItem == newItem
            else -> false
        }
    }

    override fun getOldListSize(): Int {
        return oldList.count()
    }

    override fun getNewListSize(): Int {
        return newList.count()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        if (oldItem == null || newItem == null) {
            return false
        }

        // Only the runtime class is compared, so swapping two DocumentVO rows with different
        // content shows as two content changes, not a move.
        return oldItem::class.java == newItem::class.java
    }
}
