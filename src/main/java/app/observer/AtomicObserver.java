/*
 * Base for Observer implementations that keep the upstream Disposable in an atomic reference;
 * onStart runs only when setOnce accepts it, and isDisposed checks for the DISPOSED marker.
 */
package app.observer;

import K6.EndConsumerHelper;
import app.callback2.Observer;
import app.disposables.Disposable;
import w6.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicObserver implements Observer, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        if (EndConsumerHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }

    /**
     * Empty by default; override it to act once the upstream is stored.
     */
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
