/*
 * Keeps keyframes in BaseAnimatable; createAnimation returns a fresh Z0.l_2 over the same list.
 */
package animation;

import java.util.List;

public class RotationAnimatable extends BaseAnimatable {

    public RotationAnimatable(List keyframes) {
        super(keyframes);
    }

    @Override
    public Z0.a_2 createAnimation() {
        return new Z0.l_2(keyframes);
    }
}
