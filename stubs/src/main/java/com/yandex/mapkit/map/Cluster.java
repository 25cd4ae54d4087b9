// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import java.util.List;

/** A group of placemarks drawn as one; this stand-in never forms clusters. */
public interface Cluster {
    List<PlacemarkMapObject> getPlacemarks();

    PlacemarkMapObject getAppearance();

    void addClusterTapListener(ClusterTapListener listener);

    boolean isValid();
}
