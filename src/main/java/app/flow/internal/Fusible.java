/*
 * Flow that can merge a coroutine context, a buffer capacity and an overflow policy into itself
 * through fuse. DefaultImpls supplies the default-argument form of that call.
 */
package app.flow.internal;

import app.channels.BufferOverflow;
import app.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public interface Fusible extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    abstract class DefaultImpls {
        // Each bit set in mask replaces the matching argument with its default value.
        public static Flow fuse(Fusible fusible, CoroutineContext context, int capacity,
                                BufferOverflow onBufferOverflow, int mask, Object obj) {
            // A non-null obj marks a super call with defaults, which this target cannot do, so it
            // throws before any default is applied.
            if (obj != null) throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: fuse");
            if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
            // Example: mask 6 keeps the given context but sets capacity to -3 and the policy to
            // SUSPEND.
            if ((mask & 2) != 0) capacity = -3;
            if ((mask & 4) != 0) onBufferOverflow = BufferOverflow.SUSPEND;
            return fusible.fuse(context, capacity, onBufferOverflow);
        }
    }
}
