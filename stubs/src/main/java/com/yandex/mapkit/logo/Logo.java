// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit.logo;

/** Keeps the logo layout it is given; draws nothing. */
public final class Logo {
    private Alignment alignment;
    private Padding padding;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setPadding(Padding padding) {
        this.padding = padding;
    }
}
