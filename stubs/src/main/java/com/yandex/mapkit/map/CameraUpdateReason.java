// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

public enum CameraUpdateReason { GESTURES, APPLICATION }
