/*
 * Chains two sources behind one observer. The observer subscribes to upstream and forwards its
 * values and errors downstream; when upstream calls p(), it subscribes itself to the fallback
 * instead of finishing. The observer also serves as the subscription handed downstream, so
 * downstream's request and cancel calls go through it.
 */
package app.rx;

import J6.g_2;

import app.callback.a_2;
import app.callback.b_2;
import app.callback.c_2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.callback2.d_2;
import app.callback2.f_2;
import io.reactivex.Flowable;
import app.callback2.k_2;

/**
 * Subscribes to the completable source first and, once it completes, continues with the fallback publisher.
 */
public final class SwitchIfEmptyOperator extends Flowable {
    final f_2 upstream;
    final a_2 fallback;

    public SwitchIfEmptyOperator(f_2 completableSource, a_2 fallbackPublisher) {
        this.upstream = completableSource;
        this.fallback = fallbackPublisher;
    }

    @Override
    protected void c0(b_2 resultListener) {
        this.upstream.b(new SwitchIfEmptyObserver(resultListener, this.fallback));
    }

    static final class SwitchIfEmptyObserver extends AtomicReference<c_2> implements k_2, d_2, c_2 {
        io.reactivex.disposables.Disposable disposable;
        final b_2 downstream;
        a_2 fallback;
        /**
         * Passed to both the request and the r calls, so request counts made before the fallback's
         * subscription arrives meet it in one place.
         */
        final AtomicLong requested;

        SwitchIfEmptyObserver(b_2 resultListener, a_2 fallbackPublisher) {
            this.downstream = resultListener;
            this.fallback = fallbackPublisher;
            this.requested = new AtomicLong();
        }

        @Override
        public void a(io.reactivex.disposables.Disposable disposable) {
            // The disposable is kept only if validate passes, and only then is this observer
            // handed downstream as its subscription.
            if (w6.c_2.validate(this.disposable, disposable)) {
                this.disposable = disposable;
                this.downstream.r(this);
            }
        }

        @Override
        public void cancel() {
            this.disposable.dispose();
            g_2.cancel(this);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        /**
         * The first p() clears fallback before subscribing this observer to it. When the fallback
         * later calls p(), fallback is null, so downstream is ended instead of subscribing again.
         */
        @Override
        public void p() {
            a_2 publisher = this.fallback;
            if (publisher == null) {
                this.downstream.p();
            } else {
                this.fallback = null;
                publisher.a(this);
            }
        }

        @Override
        public void q(Object value) {
            this.downstream.q(value);
        }

        @Override
        public void r(c_2 subscription) {
            g_2.deferredSetOnce(this, this.requested, subscription);
        }

        @Override
        public void request(long count) {
            g_2.deferredRequest(this, this.requested, count);
        }
    }
}
