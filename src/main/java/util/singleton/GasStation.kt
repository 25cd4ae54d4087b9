package util.singleton

import ru.syredex.android.common.entities.location.LocationData

/**
 * A station as the map and its list show it: the brand's logo and color, the price of the fuel
 * picked for display and, once the user's location is known, the distance to it.
 */
data class GasStation(
    val id: Long,
    val name: String,
    val brand: String,
    val logo: String,
    val location: LocationData,
    val color: String,
    val distance: Int?,
    val price: Long,
    val subBrand: String
)
