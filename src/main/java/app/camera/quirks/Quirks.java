/*
 * Builds one camera's quirk collection by running a fixed sequence of static checks against its
 * characteristics. A new instance of each quirk whose check passes is appended to a fresh local
 * list. The checks never read the list, so every passing check contributes, and the list order
 * follows the if blocks. Several checks also read Build fields, and the result is empty when
 * nothing matches.
 */
package app.camera.quirks;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class Quirks {
    public static androidx.camera.core.impl.Quirks createQuirks(String cameraId, CameraCharacteristicsCompat cameraCharacteristics) {
        List types = new ArrayList();
        // TargetFpsRangeQuirk, FullHardwareLevelCheckQuirk, FullHardwareLevelQuirk and
        // FullHardwareLevelOnlyQuirk all test for a LEGACY level, so a LEGACY camera receives all
        // four. Only the first takes the characteristics, which it uses to pick its frame-rate
        // range.
        if (TargetFpsRangeQuirk.isFullHardwareLevel(cameraCharacteristics)) {
            types.add(new TargetFpsRangeQuirk(cameraCharacteristics));
        }
        if (Api21LegacyQuirk.isApi21FullHardwareLevel(cameraCharacteristics)) {
            types.add(new Api21LegacyQuirk());
        }
        if (CharacteristicsMatchQuirk.matches(cameraCharacteristics)) {
            types.add(new CharacteristicsMatchQuirk());
        }
        // This check compares the level with the literal 2, and its constructor stores the result
        // of the characteristics' b() call.
        if (CharacteristicsQuirk.isFullHardwareLevel(cameraCharacteristics)) {
            types.add(new CharacteristicsQuirk(cameraCharacteristics));
        }
        if (HardwareProfileQuirk.matches(cameraCharacteristics)) {
            types.add(new HardwareProfileQuirk());
        }
        if (DeviceProfileQuirk.matches(cameraCharacteristics)) {
            types.add(new DeviceProfileQuirk());
        }
        if (SessionConfigQuirk.matches(cameraCharacteristics)) {
            types.add(new SessionConfigQuirk());
        }
        if (CaptureConfigQuirk.matches(cameraCharacteristics)) {
            types.add(new CaptureConfigQuirk());
        }
        // This check and the J7 check unbox LENS_FACING directly, so a camera without that key
        // throws here and no collection is returned.
        if (SamsungBackCameraQuirk.isSamsungBackCamera(cameraCharacteristics)) {
            types.add(new SamsungBackCameraQuirk());
        }
        if (FullHardwareLevelCheckQuirk.isFullHardwareLevel(cameraCharacteristics)) {
            types.add(new FullHardwareLevelCheckQuirk());
        }
        if (FullHardwareLevelQuirk.isFullHardwareLevel(cameraCharacteristics)) {
            types.add(new FullHardwareLevelQuirk());
        }
        if (FullHardwareLevelOnlyQuirk.isFullHardwareLevel(cameraCharacteristics)) {
            types.add(new FullHardwareLevelOnlyQuirk());
        }
        if (StreamConfigQuirk.matches(cameraCharacteristics)) {
            types.add(new StreamConfigQuirk());
        }
        if (OutputConfigQuirk.matches(cameraCharacteristics)) {
            types.add(new OutputConfigQuirk());
        }
        if (SamsungJ7BackCameraQuirk.isSamsungJ7BackCamera(cameraCharacteristics)) {
            types.add(new SamsungJ7BackCameraQuirk());
        }
        return new androidx.camera.core.impl.Quirks(types);
    }
}
