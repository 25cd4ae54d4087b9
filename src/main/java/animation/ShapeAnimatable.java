/*
 * Keeps keyframes in BaseAnimatable and creates a new Z0.b_2 over them per call.
 */
package animation;

import java.util.List;

public class ShapeAnimatable extends BaseAnimatable {

    public ShapeAnimatable(List keyframes) {
        super(keyframes);
    }

    @Override
    public Z0.a_2 createAnimation() {
        return new Z0.b_2(keyframes);
    }
}
