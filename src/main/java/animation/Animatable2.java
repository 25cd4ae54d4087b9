/*
 * Declares how keyframe holders expose their keyframes, static state and animation.
 */
package animation;

import java.util.List;

public interface Animatable2 {

    Z0.a_2 createAnimation();

    List getKeyframes();

    boolean isStatic();
}
