// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.geometry;

/** A geographic point: latitude, then longitude, in degrees. */
public final class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
