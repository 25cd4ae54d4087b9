/*
 * Applies to a camera whose INFO_SUPPORTED_HARDWARE_LEVEL is present and equals the literal 2.
 * Each instance keeps the object returned by the compat characteristics' b() call.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.Y_2;
import androidx.camera.core.impl.Quirk;

import java.util.List;

public class CharacteristicsQuirk implements Quirk {
    private final Y_2 characteristics;
    private List cache = null;

    public CharacteristicsQuirk(CameraCharacteristicsCompat types) {
        this.characteristics = types.b();
    }

    static boolean isFullHardwareLevel(CameraCharacteristicsCompat types) {
        // The boxed Integer is null-checked before unboxing, so a camera that reports no level is
        // simply not matched.
        Integer ExifSubIFDDirectory = (Integer) types.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return ExifSubIFDDirectory != null && ExifSubIFDDirectory.intValue() == 2;
    }
}
