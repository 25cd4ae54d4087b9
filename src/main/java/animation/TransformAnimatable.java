/*
 * Bundles nine animatable components behind getters, plus a ready flag, and hands itself to Z0.p_2
 * through createTransform. The no-argument constructor leaves every component null, so callers of
 * the getters must handle null. The ready flag starts false and changes only through setReady;
 * within this class it is read only by isReady.
 */
package animation;

import Z0.p_2;

import com.airbnb.lottie.I_2;

public class TransformAnimatable implements d1.c_2 {

    private boolean ready = false;
    private final KeyframeAnimatable anchorPoint;
    private final Animatable2 position;
    private final RotationAnimatable scale;
    private final ColorAnimatable rotation;
    private final OpacityAnimatable opacity;
    private final ColorAnimatable skew;
    private final ColorAnimatable skewAngle;
    private final ColorAnimatable startOpacity;
    private final ColorAnimatable endOpacity;

    /**
     * Delegates with nine nulls, in the parameter order of the full constructor.
     */
    public TransformAnimatable() {
        this(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Arguments are stored as given, with no null checks; position is the only component typed as
     * the Animatable2 interface.
     */
    public TransformAnimatable(
            KeyframeAnimatable anchorPoint,
            Animatable2 position,
            RotationAnimatable scale,
            ColorAnimatable rotation,
            OpacityAnimatable opacity,
            ColorAnimatable skew,
            ColorAnimatable skewAngle,
            ColorAnimatable startOpacity,
            ColorAnimatable endOpacity
    ) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public Y0.c_2 a(I_2 lottieDrawable, com.airbnb.lottie.j_2 layer, e1.b_2 keyPathElementContent) {
        // Returns null for every argument, so callers of this d1.c_2 method get nothing to use.
        return null;
    }

    public p_2 createTransform() {
        // Builds a new Z0.p_2 on each call, passing this object itself rather than its separate
        // components.
        return new p_2(this);
    }

    public KeyframeAnimatable getAnchorPoint() {
        return anchorPoint;
    }

    public ColorAnimatable getSkew() {
        return skew;
    }

    public OpacityAnimatable getOpacity() {
        return opacity;
    }

    public Animatable2 getPosition() {
        return position;
    }

    public ColorAnimatable getRotation() {
        return rotation;
    }

    public RotationAnimatable getScale() {
        return scale;
    }

    public ColorAnimatable getStartOpacity() {
        return startOpacity;
    }

    public ColorAnimatable getEndOpacity() {
        return endOpacity;
    }

    public ColorAnimatable getSkewAngle() {
        return skewAngle;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
