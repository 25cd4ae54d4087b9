/*
 * Stores the boolean that config.a returns for H_2.class in a private final field.
 */
package s;

import androidx.camera.core.impl.B0_2;

import app.camera.quirks.H_2;

public class u_2 {

    private final boolean a;

    public u_2(B0_2 config) {
        this.a = config.a(H_2.class);
    }
}
