/*
 * Coroutine whose child-failure hook absorbs ChildCancelledException by returning true without
 * cancelling. Any other child failure cancels this coroutine with that cause and returns
 * cancelWithCause's answer.
 */
package app.flow.internal;

import app.internal.AbstractCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

final class ExceptionHandlingCoroutine extends AbstractCoroutine {

    public ExceptionHandlingCoroutine(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }

    @Override
    public boolean handleChildException(Throwable cause) {
        if (cause instanceof ChildCancelledException) {
            return true;
        }
        return cancelWithCause(cause);
    }
}
