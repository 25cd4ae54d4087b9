/*
 * Starts coroutines by intercepting a continuation and resuming it once with Unit through
 * ContinuationDispatcher. Anything thrown during creation, interception or that first resume goes
 * to completion as a failure and is then rethrown to the caller.
 */
package app.coroutine.util;

import app.ui.factory.KotlinResult;
import app.ui.factory.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines.CoroutineIntrinsics;

import app.coroutines.internal.ContinuationDispatcher;

public abstract class CoroutineStartKt {
    // Resumes the completion with the failure, then rethrows the failure to the caller.
    private static final void resumeWithException(Continuation completion, Throwable ex) {
        // Wraps the throwable in a failed result, so completion sees the failure through
        // resumeWith rather than as a thrown exception.
        Object result = KotlinResult.constructorImpl(ResultKt.createFailure(ex));
        completion.resumeWith(result);
        // sneakyThrow never returns; the throw keyword only satisfies the compiler, and ex leaves
        // unchanged even when it is a checked exception.
        throw CoroutineStartKt.<RuntimeException>sneakyThrow(ex);
    }

    public static final void startCoroutineOrResumeWithError(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            Object result = KotlinResult.constructorImpl(Unit.INSTANCE);
            // Passes no cancellation handler; the mask value 2 marks that argument as left to its
            // default.
            ContinuationDispatcher.resume$default(intercepted, result, null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    public static final void startCoroutineCancellable(Function1 block, Continuation completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(block, completion));
            Object result = KotlinResult.constructorImpl(Unit.INSTANCE);
            ContinuationDispatcher.resume$default(intercepted, result, null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    public static final void startCoroutineWithReceiver(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineWithReceiver(block, receiver, completion));
            Object result = KotlinResult.constructorImpl(Unit.INSTANCE);
            // Only entry point that hands a caller-supplied onCancellation to the dispatcher.
            ContinuationDispatcher.resume(intercepted, result, onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    public static void startCoroutineWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Bit value 4 marks onCancellation as omitted, so it falls back to null; other mask bits
        // and marker change nothing.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutineWithReceiver(block, receiver, completion, onCancellation);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
