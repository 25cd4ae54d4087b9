/*
 * Wraps an Observer so that notifications arriving from several threads reach it one at a time.
 * The thread that finds emitting false delivers directly. Other threads append their notification
 * to queue under the monitor and return, and the delivering thread replays that queue in drainLoop
 * before clearing emitting. done stops further events once a terminal event is taken, and
 * delayError decides whether a queued error waits behind pending items.
 */
package app.observer;

import K6.AppendOnlyLinkedArrayList;
import K6.NotificationLite;
import N6.RxJavaPlugins;
import app.callback2.Observer;
import app.disposables.Disposable;
import w6.DisposableHelper;

public final class SerializedObserver implements Observer, Disposable {

    final Observer downstream;

    final boolean delayError;

    Disposable upstream;

    /**
     * emitting and queue are read and written only inside synchronized (this); emitting is true
     * while one thread owns delivery.
     */
    boolean emitting;
    AppendOnlyLinkedArrayList queue;

    /**
     * Volatile so the unlocked fast-path checks see a terminal event; each check is repeated under
     * the lock.
     */
    volatile boolean done;

    public SerializedObserver(Observer downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // d is stored and downstream subscribed only when validate accepts it, and downstream gets
        // this wrapper as its Disposable.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    // Replays queued notifications until the queue is empty or a terminal event was delivered.
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onError(Throwable throwable) {
        if (done) {
            RxJavaPlugins.onError(throwable);
        } else {
            boolean callOnError;
            synchronized (this) {
                // Another thread terminated between the unlocked check and the lock, so the error
                // goes to RxJavaPlugins instead of downstream.
                if (done) {
                    callOnError = true;
                } else {
                    // Another thread is delivering, so this marks done and queues the error for
                    // that thread. With delayError the error is appended after pending items;
                    // otherwise it goes in through setFirst.
                    if (emitting) {
                        done = true;

                        AppendOnlyLinkedArrayList q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList(4);
                            queue = q;
                        }
                        Object err = NotificationLite.error(throwable);
                        if (delayError) {
                            q.add(err);
                        } else {
                            q.setFirst(err);
                        }
                        return;
                    }
                    done = true;
                    emitting = true;
                    callOnError = false;
                }
            }

            if (callOnError) {
                RxJavaPlugins.onError(throwable);
                return;
            }

            downstream.onError(throwable);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        } else {
            synchronized (this) {
                if (done) {
                    return;
                }
                // While another thread delivers, completion is queued behind pending items instead
                // of being called directly.
                if (emitting) {
                    AppendOnlyLinkedArrayList q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList(4);
                        queue = q;
                    }
                    q.add(NotificationLite.complete());
                    return;
                }
                done = true;
                emitting = true;
            }

            downstream.onComplete();
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }

        // A null item disposes upstream and is turned into a NullPointerException error.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock, so a slow downstream does not block producers, which queue
        // instead; drainLoop then hands over whatever they queued.
        downstream.onNext(t);

        drainLoop();
    }
}
