/*
 * Flags a camera whose reported hardware level equals LEGACY. A missing level yields false because
 * the boxed value is null-checked before it is compared.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

public class FullHardwareLevelQuirk implements Quirk {
    static boolean isFullHardwareLevel(CameraCharacteristicsCompat characteristics) {
        Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hardwareLevel != null && hardwareLevel.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
