/*
 * Holds a location together with a flag marking whether it is actual.
 */
package app.location2

import ru.syredex.android.common.entities.location.LocationData

data class LocationDataWrapper(
    val location: LocationData,
    val isActual: Boolean
)
