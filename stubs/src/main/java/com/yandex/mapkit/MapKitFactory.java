// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit;

import android.content.Context;

/** Keeps the API key and hands out the one MapKit instance; needs no real initialisation. */
public final class MapKitFactory {
    private static final MapKit INSTANCE = new MapKit();
    private static String apiKey;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        // Nothing to set up: there is no renderer.
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
