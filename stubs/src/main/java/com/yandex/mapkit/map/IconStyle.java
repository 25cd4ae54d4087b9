// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import android.graphics.PointF;

/** Icon anchor, as fractions of the icon's width and height. */
public final class IconStyle {
    private PointF anchor;

    public PointF getAnchor() {
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }
}
