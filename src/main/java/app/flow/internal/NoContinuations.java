/*
 * Shared zero-length Continuation array, so callers need not allocate an empty one.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

public abstract class NoContinuations {
    public static final Continuation[] EMPTY = new Continuation[0];
}
