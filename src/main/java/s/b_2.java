package s;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.B0_2;

public class b_2 {

    private final boolean b;
    private final boolean a;

    public b_2(@NonNull B0_2 config) {
        // The first flag comes from the config. The second comes from a global quirk lookup and
        // does not depend on this config.
        this.a = config.a(r.s_2.class);
        this.b = r.k_2.a(r.j_2.class) != null;
    }

    // While either quirk is present, mode 2 is replaced by mode 1.
    public int a(int captureMode) {
        return (a || b) && captureMode == 2
                ? 1
                : captureMode;
    }
}
