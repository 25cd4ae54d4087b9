/*
 * Matches a front-facing camera on a Samsung-branded device (brand compared ignoring case) running
 * below API 33 (Tiramisu). The lens value is unboxed without a null check, so the key must be
 * present.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

public class SamsungBackCameraQuirk implements Quirk {
    static boolean isSamsungBackCamera(CameraCharacteristicsCompat characteristics) {
        return Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_FRONT;
    }
}
