/*
 * Holds the given B0_2 config in a private final field set once by the constructor.
 */
package s;

import androidx.camera.core.impl.B0_2;

public class m_2 {

    private final B0_2 a;

    public m_2(B0_2 a) {
        this.a = a;
    }

}
