// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit;

/** Only tracks whether it was started. */
public final class MapKit {
    private boolean started;

    MapKit() {
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }
}
