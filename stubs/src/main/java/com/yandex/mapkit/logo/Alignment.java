// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.logo;

/** Where the (not drawn) map logo would sit. */
public final class Alignment {
    private final HorizontalAlignment horizontal;
    private final VerticalAlignment vertical;

    public Alignment(HorizontalAlignment horizontal, VerticalAlignment vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
