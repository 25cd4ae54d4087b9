/*
 * Lists car brands and models in one adapter, mapping each item class to its holder; row taps
 * reach the listener passed in.
 */
package app.vehicle.picker

import android.os.Bundle
import recycler.adapter.MultiTypeAdapter

class VehicleAdapter(listener: (Int, Bundle?) -> Unit) : MultiTypeAdapter(listener) {

    init {
        registerTypes(CarBrandItem::class to ::BrandViewHolder, CarModelItem::class to ::ModelViewHolder)
    }
}
