package app.rx.callable;

import java.util.concurrent.Callable;

import app.callback2.l_2;
import app.callback2.m_2;

import io.reactivex.disposables.Disposable;
import app.disposables.d_2;

import u6.b_2;

import N6.a_2;

/**
 * Waits until an observer subscribes to it and calls the
 * specified callable to generate a single terminal event
 * for that particular observer.
 * @param <T> the value type returned by the callable
 */
public final class MaybeFromCallable<T> extends l_2 implements Callable<T> {

    final Callable<? extends T> callable;

    public MaybeFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void c(m_2 observer) {
        // The observer gets the disposable before the callable runs, so it can cancel first.
        Disposable disposable = d_2.b();
        observer.a(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        final T result;
        try {
            result = callable.call();
        } catch (Throwable e) {
            b_2.b(e);
            // A disposed observer gets no events, so the error goes to a_2.s.
            if (!disposable.isDisposed()) {
                observer.onError(e);
            } else {
                a_2.s(e);
            }
            return;
        }

        // A disposal during the call drops the result.
        if (disposable.isDisposed()) {
            return;
        }
        // A null result completes through p(), not onSuccess.
        if (result == null) {
            observer.p();
        } else {
            observer.onSuccess(result);
        }
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }
}
