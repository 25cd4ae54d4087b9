/*
 * Fixes a target frame-rate range when the quirk is constructed. The constructor reads the
 * advertised AE target FPS ranges, normalizes each one and stores the one that selectFpsRange
 * picks, and getFpsRange returns it. The stored range is null when no advertised range ends at 30.
 * Quirks.createQuirks creates this quirk only for LEGACY-level cameras.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

public class TargetFpsRangeQuirk implements Quirk {
    private final Range fpsRange;

    public TargetFpsRangeQuirk(CameraCharacteristicsCompat characteristics) {
        this.fpsRange = selectFpsRange((Range[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    // Some devices report FPS values multiplied by 1000; scale them back down.
    private Range normalizeFpsRange(Range range) {
        int upper = (Integer) range.getUpper();
        int lower = (Integer) range.getLower();
        // Each bound is scaled on its own, so a mixed range [7, 30000] becomes [7, 30]. The
        // division truncates, so 1500 becomes 1.
        if ((Integer) range.getUpper() >= 1000) {
            upper = (Integer) range.getUpper() / 1000;
        }
        if ((Integer) range.getLower() >= 1000) {
            lower = (Integer) range.getLower() / 1000;
        }
        return new Range(lower, upper);
    }

    static boolean isFullHardwareLevel(CameraCharacteristicsCompat characteristics) {
        Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hardwareLevel != null && hardwareLevel.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    // Picks the range with an upper bound of 30 and the lowest lower bound.
    private Range selectFpsRange(Range[] ranges) {
        Range selected = null;
        // A null or empty array skips the loop and leaves the result null.
        if (ranges != null && ranges.length != 0) {
            for (Range range : ranges) {
                Range normalized = normalizeFpsRange(range);
                // The strict less-than keeps the earliest of several equal lower bounds. Example:
                // [15000,30000], [30,30] and [7,30] normalize to [15,30], [30,30] and [7,30], and
                // [7,30] is kept.
                if ((Integer) normalized.getUpper() == 30
                        && (selected == null || (Integer) normalized.getLower() < (Integer) selected.getLower())) {
                    selected = normalized;
                }
            }
        }
        return selected;
    }

    public Range getFpsRange() {
        return this.fpsRange;
    }
}
