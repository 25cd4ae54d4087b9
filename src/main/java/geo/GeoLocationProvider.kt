package geo

import app.location2.LocationDataWrapper
import io.reactivex.Flowable
import ru.syredex.android.common.entities.location.LocationStatus

/** The user's location and the state of location access, as the fuel screens observe them. */
interface GeoLocationProvider {

    /** Permission and GPS state, starting with the current one. */
    fun observeStatus(): Flowable<LocationStatus>

    fun isGpsEnabled(): Boolean

    /** True when location access is granted. */
    fun isPermissionGranted(): Boolean

    /**
     * Live fixes; with useLastLocation the stored location comes first, marked as not fresh.
     */
    fun getLocationUpdates(useLastLocation: Boolean): Flowable<LocationDataWrapper>
}
