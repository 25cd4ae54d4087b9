/*
 * Lists three animation kinds, scale, worm and slider, with no data.
 */
package app.indicator;

public enum AnimationType {
    SCALE,
    WORM,
    SLIDER
}
