/*
 * Wraps a ResultListener so that its onNext, onError and onComplete calls are serialized. The
 * first caller to find emitting false delivers directly. Callers arriving meanwhile append
 * notifications to a NotificationQueue under the object lock, and drainLoop replays that queue.
 * The done flag is checked both before and inside the lock, which stops signals after a terminal
 * event; errors arriving after termination go to RxErrorHandler. cancel and request pass straight
 * to the upstream subscription stored in onSubscribe.
 */
package app.rx.subscriber;

import app.rx.helper.SubscriptionHelper;

import app.rx.util.NotificationQueue;

import app.rx.util.Notifications;

import app.callback.Subscription;

import app.callback2.FlowSubscriber;

import app.callback.ResultListener;

import app.rx.errors.RxErrorHandler;

public final class SerializedSubscriber implements FlowSubscriber, Subscription {

    final ResultListener downstream;

    final boolean delayError;

    Subscription upstream;

    /**
     * True while one thread is delivering to downstream; read and written only under the object
     * lock.
     */
    boolean emitting;

    NotificationQueue queue;

    /**
     * Volatile so the unlocked fast-path checks can see a terminal state set under the lock by
     * another thread.
     */
    volatile boolean done;

    public SerializedSubscriber(ResultListener downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(ResultListener downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    /**
     * Swaps out the whole queue under the lock and replays it outside the lock, repeating until
     * none is left. emitting is cleared only once the queue is found null, so signals queued
     * during a replay are not lost.
     */
    void drainLoop() {
        NotificationQueue buffer;
        for (; ; ) {
            synchronized (this) {
                buffer = queue;
                if (buffer == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            // When accept returns true the loop exits without clearing emitting, so later signals
            // keep being queued.
            if (buffer.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onError(Throwable throwable) {
        if (done) {
            RxErrorHandler.onError(throwable);
            return;
        }
        // Set when another thread terminated between the unlocked check and taking the lock.
        boolean outdated = false;
        synchronized (this) {
            if (done) {
                outdated = true;
            } else {
                if (emitting) {
                    done = true;
                    NotificationQueue buffer = queue;
                    if (buffer == null) {
                        buffer = new NotificationQueue(4);
                        queue = buffer;
                    }
                    Object error = Notifications.error(throwable);
                    // With delayError the error is appended behind queued items; otherwise it is
                    // given to setFirst instead.
                    if (delayError) {
                        buffer.add(error);
                    } else {
                        buffer.setFirst(error);
                    }
                    return;
                }
                done = true;
                emitting = true;
            }
        }
        if (outdated) {
            RxErrorHandler.onError(throwable);
            return;
        }

        downstream.onError(throwable);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                NotificationQueue buffer = queue;
                if (buffer == null) {
                    buffer = new NotificationQueue(4);
                    queue = buffer;
                }
                buffer.add(Notifications.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onNext(Object value) {
        if (done) {
            return;
        }

        // A null value cancels upstream and becomes a NullPointerException passed to onError.
        if (value == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                NotificationQueue buffer = queue;
                if (buffer == null) {
                    buffer = new NotificationQueue(4);
                    queue = buffer;
                }
                buffer.add(Notifications.next(value));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock; drainLoop then replays anything other threads queued
        // meanwhile.
        downstream.onNext(value);

        drainLoop();
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only when validate accepts s is it stored and this wrapper passed downstream, so
        // downstream request and cancel calls reach upstream through it.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
