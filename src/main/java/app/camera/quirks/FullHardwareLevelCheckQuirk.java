/*
 * Flags a camera whose reported hardware level is LEGACY. Quirks.createQuirks adds it when this
 * test passes, and the null check makes a missing level return false instead of throwing.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

public class FullHardwareLevelCheckQuirk implements Quirk {
    static boolean isFullHardwareLevel(CameraCharacteristicsCompat characteristics) {
        Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hardwareLevel != null && hardwareLevel.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
