/*
 * Declares the map screen's commands: attaching the map, moving the camera, setting title and
 * marker, and handling back.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import moxy.MvpView;

public interface MapView2 extends MvpView {
    void attachMap();
    void moveCamera(LatLng position, float zoom);
    void setTitle(String title);
    void setMarker(LatLng marker);
    void backPressed();
}
