/*
 * Reports whether the device runs API 23 (Marshmallow) or lower, so 23 itself counts here.
 */
package app.camera.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class Api23OrBelowQuirk implements Quirk {
    static boolean isApiAtMost23() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }
}
