// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import android.view.View;
import com.yandex.mapkit.ScreenRect;

/** The window a map is shown in: holds the map and the focus rectangle. */
public final class MapWindow {
    private final View view;
    private final Map map = new Map();
    private ScreenRect focusRect;

    public MapWindow(View view) {
        this.view = view;
    }

    public Map getMap() {
        return map;
    }

    public ScreenRect getFocusRect() {
        return focusRect;
    }

    public void setFocusRect(ScreenRect focusRect) {
        this.focusRect = focusRect;
    }

    /** Width of the view in pixels. */
    public int width() {
        return view.getWidth();
    }
}
