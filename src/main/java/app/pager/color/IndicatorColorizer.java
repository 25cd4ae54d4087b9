/*
 * Shifts an indicator's unselected color toward a selected color by an amount that grows
 * logarithmically with an input value scaled by display density, and optionally overlays a faint
 * highlight. Settings are read once from context attributes, or passed directly to the second
 * constructor. colorize changes a color only when the colorizer is enabled and the color matches
 * the stored unselected color; getColor runs the stored unselected color through that same path.
 */
package app.pager.color;

import app.resources.IndicatorAttributes;

import app.attributes.BooleanAttributes;

import app.colors.ColorUtils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.c_2;

public class IndicatorColorizer {

    private final boolean enabled;

    private final int selectedColor;
    private final int highlightColor;
    private final int unselectedColor;

    private final float density;

    /**
     * Defaults are disabled and color 0 when an attribute is absent; density comes from the
     * display metrics.
     */
    public IndicatorColorizer(Context context) {
        this(BooleanAttributes.getBoolean(context, IndicatorAttributes.colorizerEnabled, false),
                ColorUtils.getColor(context, IndicatorAttributes.selectedColor, 0),
                ColorUtils.getColor(context, IndicatorAttributes.highlightColor, 0),
                ColorUtils.getColor(context, IndicatorAttributes.unselectedColor, 0),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * Evaluates to 5, since Math.round(5.1) rounds down.
     */
    private static final int MIN_ALPHA = (int) Math.round(100.0 * 0.051);

    /**
     * Converts v by density, then computes 2 + 4.5 * ln(1 + dp) as a percent, capped at 1. For
     * example density 2 and v 2 give dp 1, scroll about 5.12, result about 0.051. Zero or negative
     * density or input returns 0.
     */
    public float computeScale(float v) {
        float d = density;
        if (d <= 0 || v <= 0)
            return 0;
        float dp = v / d;
        float scroll = 2 + (float) Math.log1p(dp) * 4.5f;
        return Math.min(scroll / 100, 1f);
    }

    public int blendColor(int color, float v) {

        float value = computeScale(v);

        // The input's alpha is kept here and passed with the blended color to c_2.k at the end.
        int aIdk = Color.alpha(color);
        color = c_2.k(color, 255);

        int firstBlend = ColorUtils.blend(color, selectedColor, value);

        // The overlay is skipped when the scale is 0 or highlightColor is 0.
        int secondBlend = value > 0 && highlightColor != 0
                ? ColorUtils.overlay(firstBlend, c_2.k(highlightColor, MIN_ALPHA))
                : firstBlend;

        int bIdk = c_2.k(secondBlend, aIdk);

        return bIdk;
    }

    private boolean isUnselectedColor(int unselectedColor) {
        // Only the result of c_2.k(color, 255) is compared with the stored unselected color.
        return c_2.k(unselectedColor, 255) == this.unselectedColor;
    }

    public int colorize(int unselectedColor, float v) {
        return enabled && isUnselectedColor(unselectedColor)
                ? blendColor(unselectedColor, v)
                : unselectedColor;
    }

    public int getColor(float positionOffset) {
        return colorize(unselectedColor, positionOffset);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public IndicatorColorizer(boolean enabled, int selectedColor, int highlightColor, int unselectedColor, float density) {
        this.enabled = enabled;
        this.selectedColor = selectedColor;
        this.highlightColor = highlightColor;
        this.unselectedColor = unselectedColor;
        this.density = density;
    }
}
