/*
 * Every method returns nothing. setActiveFilterProvider is the one method that takes a function: a
 * Boolean-returning provider the receiver may keep and call later, or null. Camera changes come in
 * two shapes: onCameraMoved with a LocationData, and onCameraPositionChanged with a
 * CarBoxCameraPosition and whether the user moved the camera.
 */
package galridex

import android.os.Bundle
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import util.singleton.GasStation

/** What the fuel map screen reports to its presenter: map gestures, buttons, permission results. */
interface MeldetroMapCallbacks {
    fun onGasStationSelected(gasStation: GasStation)
    fun onMapMoved()
    fun onStop()
    fun onResumed()
    fun onPermissionResult(granted: Boolean)
    fun onLocateHintClosed()
    fun onLocateRequested()
    fun onTrackingButtonClicked()
    fun onFuelDiscountClicked()
    fun onCancel()
    fun onLocationError()
    fun onZoomInClicked()
    fun onZoomOutClicked()
    fun onCameraMoved(location: LocationData)
    fun onItemAction(item: Any, args: Bundle)
    fun onCameraPositionChanged(position: CarBoxCameraPosition, moveFromUser: Boolean)
    fun setActiveFilterProvider(filterProvider: (() -> Boolean)?)
}
