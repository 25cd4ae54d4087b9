/*
 * Adapts a SuspendFunctionCollector to FlowCollector by passing each value and the caller's
 * Continuation straight to send.
 */
package app.flow.internal;

import androidx.annotation.NonNull;

import app.channels.SuspendFunctionCollector;
import app.coroutines.CoroutineIntrinsics;
import app.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Forwards every emitted value to the delegate; the suspension marker is passed back unchanged.
public final class SuspendingCollector implements FlowCollector {

    private final SuspendFunctionCollector delegate;

    public SuspendingCollector(@NonNull SuspendFunctionCollector delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = delegate.send(value, continuation);
        // Returning the suspension marker lets the caller suspend until send resumes it. Any other
        // result from send is replaced by Unit.
        if (result == CoroutineIntrinsics.getSuspended()) return result;
        return Unit.INSTANCE;
    }
}
