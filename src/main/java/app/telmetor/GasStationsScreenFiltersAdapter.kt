/*
 * Shows a mixed list of filter checkboxes, dividers and vertical spacers. It chooses a view holder
 * by the item's class through the delegates registered in init. Item clicks go to the given
 * listener with an item and a Bundle payload. The diff callback treats items of different classes
 * as different.
 */
package app.telmetor

import adapters3.DelegateListAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder
import app.ui.factory.pairOf
import gasstation.filter.DivItemViewHolder
import gasstation.filter.FilterCheckBoxViewHolder
import gasstation.filter.GasStationScreenFilterVO
import gasstation.filter.SelectableItem

class GasStationsScreenFiltersAdapter(listener: (Any, Bundle) -> Unit) : DelegateListAdapter(object : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Classes must match before the casts. Any class other than SelectableItem or SpaceVO is
        // assumed to be GasStationScreenFilterVO, and the cast throws otherwise.
        return oldItem::class.java == newItem::class.java && when (newItem::class.java) {
            SelectableItem::class.java -> (newItem as SelectableItem).id == (oldItem as SelectableItem).id
            // Spacer items count as the same item only when they are the same instance. Their
            // contents are then compared with equals.
            SpaceVO::class.java -> newItem === oldItem
            else -> (newItem as GasStationScreenFilterVO).id == (oldItem as GasStationScreenFilterVO).id
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem::class.java == newItem::class.java && when (newItem::class.java) {
            // SelectableItem contents are compared by id only, so changes to its other fields do
            // not rebind the row.
            SelectableItem::class.java -> (newItem as SelectableItem).id == (oldItem as SelectableItem).id
            SpaceVO::class.java -> (newItem as SpaceVO) == (oldItem as SpaceVO)
            else -> (newItem as GasStationScreenFilterVO) == (oldItem as GasStationScreenFilterVO)
        }
    }
}, listener) {

    // Each delegate pairs an item class with the constructor of the holder that draws it.
    init {
        delegates.add(GasStationScreenFilterVO::class pairOf ::FilterCheckBoxViewHolder)
        delegates.add(SelectableItem::class pairOf ::DivItemViewHolder)
        delegates.add(SpaceVO::class pairOf ::VerticalSpaceViewHolder)
    }
}
