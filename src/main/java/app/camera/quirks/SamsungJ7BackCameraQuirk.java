package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SamsungJ7BackCameraQuirk implements Quirk {
    /**
     * Entries must be lower case, because only the device model is lower-cased before the exact
     * match.
     */
    private static final List j7Models = Arrays.asList("sm-j700f", "sm-j710f");

    static boolean isSamsungJ7BackCamera(CameraCharacteristicsCompat characteristics) {
        // LENS_FACING 1 is LENS_FACING_BACK. Only the model is tested, with no brand check, and a
        // missing LENS_FACING throws on unboxing.
        return j7Models.contains(Build.MODEL.toLowerCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_BACK;
    }
}
