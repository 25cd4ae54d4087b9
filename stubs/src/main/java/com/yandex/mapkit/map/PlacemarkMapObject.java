// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

/** A marker: keeps its position and look. */
public class PlacemarkMapObject extends MapObject {
    private Point geometry = new Point(0, 0);
    private ViewProvider view;
    private ImageProvider icon;
    private IconStyle iconStyle;

    PlacemarkMapObject() {
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setView(ViewProvider view) {
        this.view = view;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }

    public void setIconStyle(IconStyle iconStyle) {
        this.iconStyle = iconStyle;
    }
}
