/*
 * Stores keyframes after making each keyframe's start and end arrays equal in length. An unequal
 * pair has both ends replaced by the sorted union of their values, without repeats. The list is
 * edited in place, and createAnimation wraps it in a new Z0.e_2.
 */
package animation;

import java.util.Arrays;
import java.util.List;

public class DimensionPathAnimatable extends BaseAnimatable {

    public DimensionPathAnimatable(List keyframes) {
        // The helper is static because instance members cannot be used before super() returns; the
        // list passed in must support set().
        super(fixDimensionKeyframes(keyframes));
    }

    @Override
    public Z0.a_2 createAnimation() {
        return new Z0.e_2(keyframes);
    }

    /**
     * Gives the start and end value of each keyframe the same merged array when their arrays
     * differ in length.
     */
    private static List fixDimensionKeyframes(List keyframes) {
        for (int i = 0; i < keyframes.size(); i++) {
            j1.a_2 kf = (j1.a_2) keyframes.get(i);
            keyframes.set(i, withSplitDimensions(kf));
        }
        return keyframes;
    }

    private static j1.a_2 withSplitDimensions(j1.a_2 keyFrame) {
        // Both values are needed, and only arrays of different lengths are merged.
        d1.d_2 startValue = (d1.d_2) keyFrame.b;
        d1.d_2 endValue = (d1.d_2) keyFrame.c;
        if (startValue == null || endValue == null || startValue.e().length == endValue.e().length) {
            return keyFrame;
        }

        float[] startValues = startValue.e();
        float[] endValues = endValue.e();
        // Example: start {0.2, 0.5} and end {0.5, 0.8, 1.0} both become {0.2, 0.5, 0.8, 1.0}.
        float[] newBeginValues = mergeUnique(startValues, endValues);
        return keyFrame.b(startValue.b(newBeginValues), endValue.b(newBeginValues));
    }

    /**
     * Returns the sorted distinct values of both arrays.
     */
    static float[] mergeUnique(float[] startValues, float[] endValues) {
        int startLength = startValues.length;
        int endLength = endValues.length;
        int newLength = startLength + endLength;
        float[] newValues = new float[newLength];
        System.arraycopy(startValues, 0, newValues, 0, startValues.length);
        System.arraycopy(endValues, 0, newValues, startLength, endValues.length);

        Arrays.sort(newValues);
        // The NaN seed means the first sorted value is always kept; since != treats 0.0 and -0.0
        // as equal, only -0.0, which sorts first, survives of the two.
        float previous = Float.NaN;
        int numUnique = 0;
        for (int i = 0; i < newLength; i++) {
            float number = newValues[i];
            if (number != previous) {
                newValues[numUnique++] = number;
                previous = newValues[i];
            }
        }

        return Arrays.copyOfRange(newValues, 0, numUnique);
    }
}
