/*
 * Flags a camera that reports the LEGACY hardware level while the device runs exactly API 21
 * (Lollipop). Both conditions must hold, and a missing level returns false before any unboxing.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

public class Api21LegacyQuirk implements Quirk {
    static boolean isApi21FullHardwareLevel(CameraCharacteristicsCompat characteristics) {
        Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hardwareLevel != null && hardwareLevel.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    public int getRequiredLevel() {
        return 2;
    }
}
