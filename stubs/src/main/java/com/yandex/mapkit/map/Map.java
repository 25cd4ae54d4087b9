// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import java.util.ArrayList;
import java.util.List;

/**
 * The map model: keeps the camera position, the map objects and the listeners it is given.
 * Moves apply at once and are reported to the camera listeners as finished application moves, as is the current
 * position to a listener when it is added;
 * the visible region is the area a 1080x1920 px screen of 256 px tiles shows around the target.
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
        for (CameraListener listener : new ArrayList<CameraListener>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
        }
    }

    /** Jumps straight to the position; the callback, if any, runs right away. */
    public void move(CameraPosition position, Animation animation, Runnable onFinished) {
        move(position);
        if (onFinished != null) {
            onFinished.run();
        }
    }

    public VisibleRegion getVisibleRegion() {
        Point target = cameraPosition.getTarget();
        double lon = 360 / Math.pow(2, cameraPosition.getZoom()) * 1080 / 256 / 2;
        double lat = lon * Math.cos(Math.toRadians(target.getLatitude())) * 1920 / 1080;
        return new VisibleRegion(new Point(target.getLatitude() + lat, target.getLongitude() - lon),
                new Point(target.getLatitude() - lat, target.getLongitude() + lon));
    }

    /** The new listener hears the current position at once, as after the map view's first layout. */
    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
        listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true);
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
