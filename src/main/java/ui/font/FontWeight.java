/*
 * Four font weights, each mapped to one Typeface of a FontFamily: BOLD, MEDIUM and LIGHT use their
 * matching getter, and REGULAR falls through to getRegular.
 */
package ui.font;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public enum FontWeight {
    REGULAR,
    MEDIUM,
    BOLD,
    LIGHT;

    public Typeface getTypeface(@NonNull FontFamily typefaces) {
        switch (this) {
            case BOLD:
                return typefaces.getBold();
            case MEDIUM:
                return typefaces.getMedium();
            case LIGHT:
                return typefaces.getLight();
            default:
                return typefaces.getRegular();
        }
    }
}
