/*
 * Converts a template's corner-radius expression into an eight-value radii array in pixels, with
 * one value for every corner's x and y radius.
 */
package app.radius;

import android.util.DisplayMetrics;

import app.state.BindingState;
import app.state.Expression;
import app.template.CornerRadiusTemplate;
import app.units.DimensionConverter;

public abstract class CornerRadii {
    public static final float[] resolve(
        final CornerRadiusTemplate template,
        final DisplayMetrics metrics,
        final BindingState state
    ) {
        return resolveRadius(template, metrics, state);
    }

    private static final float[] resolveRadius(
        final CornerRadiusTemplate template,
        final DisplayMetrics metrics,
        final BindingState state
    ) {
        final Expression cornerRadius = template.cornerRadius;
        // With no expression the value is null and is passed to toPixels as is; a non-null result
        // must be a Long or the cast throws ClassCastException.
        final Long value = cornerRadius != null ? (Long) cornerRadius.evaluate(state) : null;
        final float radiusInPx = DimensionConverter.toPixels(value, metrics);

        // These are x and y radius pairs for four corners, all equal, so a value that converts to
        // 12px fills all eight slots with 12.
        return new float[]{
            radiusInPx,
            radiusInPx,
            radiusInPx,
            radiusInPx,
            radiusInPx,
            radiusInPx,
            radiusInPx,
            radiusInPx,
        };
    }
}
