/*
 * Builds a list adapter for GasStationFilter rows that diffs items by id for identity and by
 * data-class equality for content, and registers FilterViewHolder as the holder created for that
 * item class.
 */
package app.filter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import adapters3.DelegateListAdapter

internal class FilterAdapter(listener: (GasStationFilter, Bundle) -> Unit) :
    DelegateListAdapter(
        object : DiffUtil.ItemCallback<Any>() {
            /**
             * Every item must be a GasStationFilter, since any other type throws
             * ClassCastException here.
             */
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                val old = (oldItem as GasStationFilter)
                val new = (newItem as GasStationFilter)
                return if (old.id == null && new.id == null) true else old.id == new.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as GasStationFilter) == (newItem as GasStationFilter)
            }
        },
        listener
    ) {

    init {
        with(delegates) {
            add(GasStationFilter::class to ::FilterViewHolder)
        }
    }
}
