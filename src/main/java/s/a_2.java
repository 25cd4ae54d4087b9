/*
 * Reads an optional r.a_2 entry from the config once and keeps its range. a() hands
 * CONTROL_AE_TARGET_FPS_RANGE and that range to the builder, and leaves the builder untouched when
 * the entry was absent.
 */
package s;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.B0_2;

public class a_2 {

    @Nullable
    private final Range<Integer> a;

    public a_2(@NonNull B0_2 config) {
        r.a_2 quirk = config.b(r.a_2.class);

        a = (quirk == null) ? null : quirk.b();
    }

    public void a(@NonNull p.a_2.a_3 builder) {
        if (a != null) {
            builder.d(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, a);
        }
    }
}
