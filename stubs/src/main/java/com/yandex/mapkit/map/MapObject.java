// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import java.util.ArrayList;
import java.util.List;

/** Base of everything put on the map: keeps what it is given; becomes invalid once removed. */
public class MapObject {
    private Object userData;
    private float zIndex;
    private boolean draggable;
    private boolean visible = true;
    boolean valid = true;
    final List<MapObjectTapListener> tapListeners = new ArrayList<MapObjectTapListener>();

    MapObject() {
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isValid() {
        return valid;
    }

    /** Applies at once; the callback, if any, runs right away. */
    public void setVisible(boolean visible, Animation animation, Runnable onFinished) {
        this.visible = visible;
        if (onFinished != null) {
            onFinished.run();
        }
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }
}
