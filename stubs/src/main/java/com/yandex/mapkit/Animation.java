// Stand-in for the Yandex MapKit SDK, which no registry serves: lets the app's code run; draws no map.
package com.yandex.mapkit;

/** Describes a camera or visibility animation; nothing is animated. */
public final class Animation {
    public enum Type { LINEAR, SMOOTH }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
