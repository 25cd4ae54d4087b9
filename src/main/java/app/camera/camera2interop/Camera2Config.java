/*
 * Wraps a P_2 option set and answers every query by passing itself to the matching static helper
 * in C0_2. Camera2ConfigBuilder collects options in a mutable store from u0_2.U(). from() seeds a
 * new builder with the options that l() matches under the capture request prefix. build() hands
 * the store to y0_2.S and wraps the result in a new Camera2Config.
 */
package app.camera.camera2interop;

import androidx.camera.core.impl.C0_2;
import androidx.camera.core.impl.D0_2;
import androidx.camera.core.impl.P_2;
import androidx.camera.core.impl.t0_2;
import androidx.camera.core.impl.u0_2;
import androidx.camera.core.impl.y0_2;

import java.util.Set;

import v.y_2;

public class Camera2Config implements D0_2 {
    /**
     * Set once in the constructor; getConfig() returns it, and it is the only state a
     * Camera2Config holds.
     */
    private final P_2 config;

    public Camera2Config(P_2 camera2Config) {
        this.config = camera2Config;
    }

    @Override
    public P_2 getConfig() {
        return this.config;
    }

    @Override
    public P_2.c_2 I(P_2.a_2 option) {
        return C0_2.c(this, option);
    }

    @Override
    public Object a(P_2.a_2 option) {
        return C0_2.f(this, option);
    }

    @Override
    public boolean b(P_2.a_2 option) {
        return C0_2.a(this, option);
    }

    @Override
    public Set c() {
        return C0_2.e(this);
    }

    @Override
    public Object d(P_2.a_2 option, Object obj) {
        return C0_2.g(this, option, obj);
    }

    @Override
    public void l(String str, P_2.b_2 matcher) {
        C0_2.b(this, str, matcher);
    }

    @Override
    public Object m(P_2.a_2 option, P_2.c_2 priority) {
        return C0_2.h(this, option, priority);
    }

    @Override
    public Set t(P_2.a_2 option) {
        return C0_2.d(this, option);
    }

    /**
     * Options are written through a() into mutableOptions and become a config only when build() is
     * called.
     */
    public static final class Camera2ConfigBuilder implements y_2 {
        private final u0_2 mutableOptions;

        public Camera2ConfigBuilder() {
            // Each builder gets its own store, so two builders never share options.
            this.mutableOptions = u0_2.U();
        }

        // Copies every capture request option of the given config into a new builder.
        public static Camera2ConfigBuilder from(P_2 mutableConfig) {
            final Camera2ConfigBuilder builder = new Camera2ConfigBuilder();
            // Only options that l() reports under the given prefix reach the lambda, so other
            // entries of mutableConfig are not copied.
            mutableConfig.l("camera2.captureRequest.option.", option -> copyCaptureRequestOption(builder, mutableConfig, option));
            return builder;
        }

        private static boolean copyCaptureRequestOption(Camera2ConfigBuilder builder, P_2 mutableConfig, P_2.a_2 captureRequestOption) {
            // Copies one option together with the I() result and the a() value it has in the
            // source, so the copy keeps both.
            builder.a().k(captureRequestOption, mutableConfig.I(captureRequestOption), mutableConfig.a(captureRequestOption));
            // Returns true for every matched option.
            return true;
        }

        @Override
        public t0_2 a() {
            return this.mutableOptions;
        }

        public Camera2Config build() {
            // Uses everything in the store at this moment, including entries copied by from() and
            // any added through a().
            return new Camera2Config(y0_2.S(this.mutableOptions));
        }
    }
}
