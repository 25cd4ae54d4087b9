/*
 * Keeps its keyframes in BaseAnimatable and builds a new Z0.f_2 over them on each call.
 */
package animation;

import java.util.List;

public class OpacityAnimatable extends BaseAnimatable {

    public OpacityAnimatable(List keyframes) {
        super(keyframes);
    }

    @Override
    public Z0.a_2 createAnimation() {
        return new Z0.f_2(keyframes);
    }
}
