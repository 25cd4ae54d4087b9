/*
 * Every lookup, fold, plus and minusKey answers exactly as the delegate would, so code that only
 * reads the context sees no difference, and only code that checks for this type can read cause.
 * plus and minusKey return the delegate's own results without wrapping them again, so the failure
 * is not carried into derived contexts.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Keeps the failure next to the context it came from; every context operation goes to the wrapped context.
public final class FailedContext implements CoroutineContext {

    public final Throwable cause;
    private final CoroutineContext delegate;

    public FailedContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }
}
