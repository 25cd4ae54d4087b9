/*
 * Keeps keyframes in BaseAnimatable; createAnimation narrows its return type and builds a new
 * Z0.o.
 */
package animation;

import Z0.o;

import java.util.List;

public class ValueAnimatable extends BaseAnimatable {

    public ValueAnimatable(List keyframes) {
        super(keyframes);
    }

    @Override
    public o createAnimation() {
        return new o(keyframes);
    }
}
