/*
 * Renders one GasStation as a list row and hands a tap on the row to the adapter's callback.
 */
package ru.syredex.android.carbox.meldetro.map.gas_stations

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ListRowBinding
import ru.syredex.android.R
import util.singleton.GasStation

/** One station row: its name, then the distance to it once the user's location is known. */
internal class GasStationViewHolder(parent: ViewGroup) : BindingViewHolder<ListRowBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ListRowBinding =
        ListRowBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) {
        val station = item as GasStation
        // A null distance gives an empty suffix; a distance of 350 gives "Name · 350 " followed by
        // the meters string.
        val distance = station.distance?.let { " · $it ${context.getString(R.string.meldetro_message_meters)}" }.orEmpty()
        binding.text.text = station.name + distance
        // The tapped station goes out with an empty Bundle; with a null callback the tap does
        // nothing.
        itemView.setOnClickListener { callback?.invoke(station, Bundle.EMPTY) }
    }
}
