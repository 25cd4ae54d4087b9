// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

/** A collection of map objects; keeps the objects added to it. */
public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<MapObject>();

    MapObjectCollection() {
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener listener) {
        return add(new ClusterizedPlacemarkCollection(listener));
    }

    public PlacemarkMapObject addPlacemark() {
        return add(new PlacemarkMapObject());
    }

    /** Removes a direct child; it becomes invalid. */
    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) {
            mapObject.valid = false;
        }
    }

    private <T extends MapObject> T add(T mapObject) {
        children.add(mapObject);
        return mapObject;
    }
}
