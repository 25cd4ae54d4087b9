/*
 * Declares a map surface: clear markers, move the camera with or without animation, draw a route
 * of gas stations, update one location by index, and take three Kotlin callbacks. onStart and
 * onStop let the host forward its lifecycle.
 */
package app.location;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.syredex.android.common.entities.location.CarBoxCameraPosition;
import ru.syredex.android.common.entities.location.LocationData;
import util.singleton.GasStation;

public interface MapView2 {
    void clearMarkers();

    void moveCamera(CarBoxCameraPosition carBoxCameraPosition, boolean animate);

    void setOnCameraMoveListener(Function1<LocationData, Unit> onCameraMoveListener);

    void setOnMapClickListener(Function1<GasStation, Unit> onMapClickListener);

    void setOnMarkerClickListener(Function2<CarBoxCameraPosition, Boolean, Unit> onMarkerClickListener);

    void showRoute(List<GasStation> data);

    void updateLocation(int index, LocationData locationData);

    void onStart();

    void onStop();
}
