// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.MapWindow;

/** A plain, empty FrameLayout whose map window keeps the camera and map objects it is given. */
public class MapView extends FrameLayout {
    private final MapWindow mapWindow = new MapWindow(this);
    private boolean noninteractive;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void setNoninteractive(boolean noninteractive) {
        this.noninteractive = noninteractive;
    }
}
