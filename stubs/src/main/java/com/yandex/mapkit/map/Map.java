// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import java.util.ArrayList;
import java.util.List;

/**
 * The map model: keeps the camera position, the map objects and the listeners it is given.
 * Moves apply at once and no camera event is sent, since nothing is rendered.
 */
public class Map {
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final List<CameraListener> cameraListeners = new ArrayList<CameraListener>();
    private final CameraBounds cameraBounds = new CameraBounds();
    private final Logo logo = new Logo();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private int poiLimit = -1;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    Map() {
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    /** Jumps straight to the position; the callback, if any, runs right away. */
    public void move(CameraPosition position, Animation animation, Runnable onFinished) {
        cameraPosition = position;
        if (onFinished != null) {
            onFinished.run();
        }
    }

    public VisibleRegion getVisibleRegion() {
        Point target = cameraPosition.getTarget();
        return new VisibleRegion(target, target);
    }

    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        cameraListeners.remove(listener);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setPoiLimit(int limit) {
        poiLimit = limit;
    }

    public CameraBounds getCameraBounds() {
        return cameraBounds;
    }

    public Logo getLogo() {
        return logo;
    }
}
