/*
 * Declares the calls a presenter makes on the station map: camera and location, markers and
 * station lists, empty and loading states, and one-off navigation. MapViewState decides which of
 * these are kept for views that reattach.
 */
package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import moxy.MvpView
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import util.singleton.GasStation

interface MapView : MvpView {

    fun hideBottomSheet()

    fun hideEmptyView()

    fun hideLoading()

    fun hideMarkers()

    /**
     * Callers that omit animate get true, since the default belongs to this declaration.
     */
    fun moveCamera(cameraPosition: CarBoxCameraPosition, animate: Boolean = true)

    fun onMapReady()

    fun openFuelTypes(args: FuelTypesScreenArgs)

    fun restoreMapState(payload: Bundle)

    fun setLocationButtonVisible(isVisible: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    fun showEmptyView(emptyView: EmptyView?)

    fun showLocation(pinId: Int, location: LocationData)

    fun showMarkers(gasStations: List<GasStation>)

    fun showRationale()

    fun showStations(gasStations: List<GasStation>)
}
