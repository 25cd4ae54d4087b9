/*
 * Like its siblings, but createAnimation narrows the return type to Z0.m_2.
 */
package animation;

import java.util.List;

public class PathAnimatable extends BaseAnimatable {

    public PathAnimatable(List keyframes) {
        super(keyframes);
    }

    @Override
    public Z0.m_2 createAnimation() {
        return new Z0.m_2(keyframes);
    }
}
