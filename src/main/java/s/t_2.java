/*
 * Sets a flag once when r.k_2.a finds a G_2 entry. a(config) builds a new N_2 from the given one's
 * parts plus extra options that set FLASH_MODE to off. b() reports whether torch is requested
 * while the flag is set.
 */
package s;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.N_2;
import androidx.camera.core.impl.U_2;

import java.util.List;

import app.camera.quirks.G_2;

public class t_2 {

    private final boolean a;

    public t_2() {
       this.a = r.k_2.a(G_2.class) != null;
    }

    @NonNull
    public N_2 a(@NonNull N_2 config) {

        N_2.a_2 configBuilder = new N_2.a_2();

        // copy the given config
        configBuilder.q(config.i());

        for (U_2 deferrableSurface : config.g()) {
            configBuilder.f(deferrableSurface);
        }

        // The copied options go in first, so the flash-off options are added on top of them.
        configBuilder.e(config.f());

        // override flash mode with off
        p.a_2.a_3 builder = new p.a_2.a_3();
        builder.d(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        configBuilder.e(builder.c());

        return configBuilder.h();
    }

    public boolean b(@NonNull List<CaptureRequest> requests, boolean hasTorchRequest) {
        if (!a || !hasTorchRequest) {
            return false;
        }
        for (CaptureRequest request : requests) {
            Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
            // The null check avoids unboxing a request with no FLASH_MODE set, and the first TORCH
            // match returns true.
            if (flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                return true;
            }
        }
        return false;
    }
}
