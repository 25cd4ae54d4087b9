/*
 * Declares what a map screen view offers its presenter through the Moxy MvpView contract, plus
 * location permission handling: map setup and state restore, markers and locations, camera moves,
 * empty state, bottom sheet, fuel type navigation, progress and station list. DefaultImpls
 * supplies a static helper that fills in a default argument for moveCamera.
 */
package ru.syredex.android.carbox.meldetro.map;

import location.LocationPermissionView;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.common.entities.location.CarBoxCameraPosition;
import ru.syredex.android.common.entities.location.LocationData;

public interface MapView2 extends MvpView, LocationPermissionView {

    void onMapReady();

    void restoreMapState(Bundle mapState);

    void setLocationButtonVisible(boolean isVisible);

    void showMarkers(List markers);

    void showLocation(int tag, LocationData locationData);

    void hideMarkers();

    void moveCamera(CarBoxCameraPosition cameraPosition, boolean isGestureSource);

    void showEmptyView(EmptyView view);

    void hideEmptyView();

    void hideBottomSheet();

    void openFuelTypes(FuelTypesScreenArgs screenArgs);

    void setProgressVisible(boolean visible);

    void showStations(List items);

    abstract class DefaultImpls {
        // isGestureSource defaults to true when its bit is set in the mask
        public static void moveCamera$default(MapView2 view, CarBoxCameraPosition position, boolean isGestureSource, int mask, Object marker) {
            // A non-null trailing argument is rejected with an exception before any call reaches
            // the view.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCamera");
            }
            // Bit value 2 forces true: mask 2 with false passed gives moveCamera(position, true),
            // while mask 0 keeps the passed value.
            view.moveCamera(position, (mask & 2) != 0 ? true : isGestureSource);
        }
    }
}
