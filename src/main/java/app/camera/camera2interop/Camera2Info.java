/*
 * Gets the camera id for a camera info object by unwrapping it to its O_2 implementation.
 */
package app.camera.camera2interop;

import androidx.camera.camera2.internal.O_2;
import androidx.camera.core.impl.C_2;

import v.o;

public final class Camera2Info {
    private final O_2 impl;

    public Camera2Info(O_2 impl2) {
        this.impl = impl2;
    }

    public static Camera2Info from(o cameraInfo) {
        C_2 impl2 = ((C_2) cameraInfo).k();
        // Checks, with this message, that the unwrapped info is an O_2 before the cast on the next
        // line.
        Z.h_2.b(impl2 instanceof O_2, "CameraInfo doesn't contain Camera2 implementation.");
        return ((O_2) impl2).n();
    }

    public String getCameraId() {
        return this.impl.b();
    }
}
