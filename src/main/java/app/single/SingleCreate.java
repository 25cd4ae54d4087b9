/*
 * Adapts a SingleSource to a SingleEmitter. subscribeActual subscribes the source with a
 * CreateObserver that wraps the downstream. That observer passes itself downstream once the
 * upstream Disposable is accepted, then routes onSuccess to complete and onError to error from
 * DeferredScalarObserver. Disposing it disposes both its own deferred state and the upstream.
 */
package app.single;

import io.reactivex.Observable;
import app.callback2.SingleEmitter;
import app.callback2.SingleObserver;
import app.callback2.SingleSource;
import app.disposables.Disposable;
import app.internal.disposables.DisposableHelper;
import app.internal.observers.DeferredScalarObserver;

public final class SingleCreate extends Observable {
    final SingleSource source;

    public SingleCreate(SingleSource source) {
        this.source = source;
    }


    public static SingleObserver createObserver(SingleEmitter downstream) {
        return new CreateObserver(downstream);
    }

    @Override
    public void subscribeActual(SingleEmitter downstream) {
        source.subscribe(createObserver(downstream));
    }

    static final class CreateObserver extends DeferredScalarObserver implements SingleObserver {
        Disposable upstream;

        CreateObserver(SingleEmitter downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Only when validate accepts the new disposable is it stored and this observer handed
            // to downstream.onSubscribe.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        /**
         * upstream is the value stored by onSubscribe, so dispose relies on onSubscribe having run
         * first.
         */
        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onSuccess(Object o) {
            complete(o);
        }
    }
}
