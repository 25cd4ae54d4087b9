/*
 * Hands an (Int, Bundle) listener to MultiTypeAdapter and registers one pairing,
 * HeaderViewHolderAlt to NumberViewHolder's constructor.
 */
package app.ui.adapter2

import android.os.Bundle
import app.details.items.HeaderViewHolderAlt
import app.details.items.NumberViewHolder
import recycler.adapter.MultiTypeAdapter

class SectionListAdapter(
    listener: (Int, Bundle) -> Unit
) : MultiTypeAdapter(listener) {

    companion object {}

    init {
        registerTypes(
            HeaderViewHolderAlt::class to ::NumberViewHolder,
        )
    }

}
