/*
 * Base for completable observers that hold their upstream Disposable in an atomic reference, so
 * the subscription is accepted once, disposal can run from any thread, and subclasses get an
 * onStart hook.
 */
package app.observer;

import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicCompletableObserver implements CompletableObserver, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();

    @Override
    public final void onSubscribe(Disposable d) {
        // onStart runs only for the first Disposable that setOnce accepts.
        if (EndConsumerHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }

    protected void onStart() {

    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
