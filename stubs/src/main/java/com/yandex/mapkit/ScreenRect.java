// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit;

/** A rectangle on the map view given by two corners. */
public final class ScreenRect {
    private final ScreenPoint topLeft;
    private final ScreenPoint bottomRight;

    public ScreenRect(ScreenPoint topLeft, ScreenPoint bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }
}
