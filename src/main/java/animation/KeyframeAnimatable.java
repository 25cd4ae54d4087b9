/*
 * Holds keyframes directly and picks the animation type from the first keyframe's i() flag.
 */
package animation;

import java.util.List;

public class KeyframeAnimatable implements Animatable2 {

    private final List keyframes;

    public KeyframeAnimatable(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public Z0.a_2 createAnimation() {
        // Requires a non-empty list, because get(0) throws on an empty one.
        if (((j1.a_2) keyframes.get(0)).i()) {
            return new Z0.k_2(keyframes);
        } else {
            return new Z0.j_2(keyframes);
        }
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Unlike BaseAnimatable, an empty list is not static here.
        return keyframes.size() == 1 && ((j1.a_2) keyframes.get(0)).i();
    }
}
