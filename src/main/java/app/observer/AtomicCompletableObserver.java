package app.observer;

import K6.EndConsumerHelper;
import app.callback2.d_2;
import app.disposables.Disposable;
import w6.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Completable observer that keeps its upstream in an atomic slot; onStart runs only when setOnce
 * accepts the first upstream.
 */
public abstract class AtomicCompletableObserver implements d_2, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();

    @Override
    public final void onSubscribe(Disposable d) {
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
        // Disposed means the slot holds the shared DISPOSED marker, not just any value.
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
