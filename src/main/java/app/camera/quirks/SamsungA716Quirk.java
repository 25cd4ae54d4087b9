/*
 * Returns true when the manufacturer is Samsung in any letter case and the uppercased model starts
 * with SM-A716, so suffixed model names also match.
 */
package app.camera.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

import java.util.Locale;

public class SamsungA716Quirk implements Quirk {
    static boolean isSamsungA716() {
        return "SAMSUNG".equals(Build.MANUFACTURER.toUpperCase(Locale.US)) && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-A716");
    }
}
