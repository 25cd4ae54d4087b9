package ru.syredex.android.carbox.meldetro.map.gas_stations

import adapters3.DelegateListAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import util.singleton.GasStation

/** The stations list of the fuel map's bottom sheet; a tap hands the station to the listener. */
class GasStationsAdapter(listener: (Any, Bundle) -> Unit) : DelegateListAdapter(object : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as GasStation).id == (newItem as GasStation).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}, listener) {

    init {
        delegates.add(GasStation::class to ::GasStationViewHolder)
    }
}
