// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

/** Keeps the zoom limit it is given. */
public final class CameraBounds {
    private float minZoomPreference;

    CameraBounds() {
    }

    public void setMinZoomPreference(float zoom) {
        minZoomPreference = zoom;
    }
}
