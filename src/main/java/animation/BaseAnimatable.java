/*
 * Stores a keyframe list as given and derives isStatic and toString from it; subclasses supply
 * only createAnimation.
 */
package animation;

import java.util.Arrays;
import java.util.List;

abstract class BaseAnimatable implements Animatable2 {

    final List keyframes;

    BaseAnimatable(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static when empty, or when the list holds exactly one keyframe whose i() is true.
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((j1.a_2) keyframes.get(0)).i());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // An empty list yields an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
