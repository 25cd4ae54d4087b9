package app.location;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.syredex.android.common.entities.location.CarBoxCameraPosition;
import ru.syredex.android.common.entities.location.LocationData;

/**
 * Listener setters take raw Kotlin function types, so argument types are not checked when wiring
 * handlers.
 */
public interface MapView2 {
    void clearMarkers();

    void moveCamera(CarBoxCameraPosition carBoxCameraPosition, boolean animate);

    void setOnCameraMoveListener(Function1 onCameraMoveListener);

    void setOnMapClickListener(Function1 onMapClickListener);

    void setOnMarkerClickListener(Function2 onMarkerClickListener);

    void showRoute(List<LocationData> data);

    void updateLocation(int index, LocationData locationData);

    void onStart();

    void onStop();
}
