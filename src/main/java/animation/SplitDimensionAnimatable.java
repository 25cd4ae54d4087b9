/*
 * Combines two ColorAnimatable parts into one animatable. It is static only when both parts are,
 * and the parts' animations are built separately and then paired in a new Z0.n_2.
 */
package animation;

import java.util.List;

public class SplitDimensionAnimatable implements Animatable2 {

    private final ColorAnimatable xPath;
    private final ColorAnimatable yPath;

    public SplitDimensionAnimatable(
        ColorAnimatable xPath,
        ColorAnimatable yPath) {
        this.xPath = xPath;
        this.yPath = yPath;
    }

    @Override
    public Z0.a_2 createAnimation() {
        return new Z0.n_2(xPath.createAnimation(), yPath.createAnimation());
    }

    @Override
    public List getKeyframes() {
        // There is no single keyframe list here, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xPath.isStatic() && yPath.isStatic();
    }
}
