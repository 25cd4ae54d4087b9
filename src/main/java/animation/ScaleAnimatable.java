/*
 * Same as its siblings, except that createAnimation wraps the keyframes in Z0.k_2.
 */
package animation;

import java.util.List;

public class ScaleAnimatable extends BaseAnimatable {

    public ScaleAnimatable(List keyframes) {
        super(keyframes);
    }

    @Override
    public Z0.a_2 createAnimation() {
        return new Z0.k_2(keyframes);
    }
}
