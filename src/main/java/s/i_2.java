/*
 * Combines three boolean results of a() on two configs: F_2 from the target config, and A_2 and
 * r.i_2 from the camera config. b() is true if any of them holds. a(list) then calls d() on each
 * list element, cast to U_2, and logs once.
 */
package s;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.B0_2;
import androidx.camera.core.impl.U_2;

import java.util.List;

import app.camera.quirks.A_2;
import app.camera.quirks.F_2;

import v.P_2;

public class i_2 {

    private final boolean a;
    private final boolean b;
    private final boolean c;

    public i_2(@NonNull B0_2 cameraConfig, @NonNull B0_2 targetConfig) {
        a = targetConfig.a(F_2.class);
        b = cameraConfig.a(A_2.class);
        c = cameraConfig.a(r.i_2.class);
    }

    @SuppressLint("RestrictedApi")
    public void a(@Nullable List<?> surfaces) {
        if (!b() || surfaces == null) {
            return;
        }
        for (Object surface : surfaces) {
            // Any element that is not a U_2 throws ClassCastException, and an empty list still
            // logs.
            U_2 deferrableSurface = (U_2) surface;
            deferrableSurface.d();
        }
        P_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
    }

    public boolean b() {
        return a || b || c;
    }
}
