/*
 * Reports whether the device runs an API level below 23 (Marshmallow), so 22 or lower.
 */
package app.camera.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class Api22OrBelowQuirk implements Quirk {
    static boolean isApiBelow23() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
