// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div.internal.widget.slider;

import android.graphics.Typeface;

/**
 * Text style of a slider label, under the short names the app's code calls:
 * a() text size, b() typeface, c() x offset, d() y offset, e() color.
 */
public class b_2 {
    private final float textSize;
    private final Typeface typeface;
    private final float offsetX;
    private final float offsetY;
    private final int color;

    public b_2(float textSize, Typeface typeface, float offsetX, float offsetY, int color) {
        this.textSize = textSize;
        this.typeface = typeface;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.color = color;
    }

    public float a() {
        return textSize;
    }

    public Typeface b() {
        return typeface;
    }

    public float c() {
        return offsetX;
    }

    public float d() {
        return offsetY;
    }

    public int e() {
        return color;
    }
}
