/*
 * Base subscriber that keeps its upstream subscription in an atomic reference. onSubscribe stores
 * the subscription once through SubscriptionUtils.setOnce and only then calls onStart, which by
 * default requests Long.MAX_VALUE items. request2 forwards to the stored subscription, and
 * isDisposed reports whether the reference holds SubscriptionHelper.CANCELLED.
 */
package app.rx.subscriber;

import app.rx.helper.SubscriptionHelper;

import app.rx.util.SubscriptionUtils;

import java.util.concurrent.atomic.AtomicReference;

import app.callback2.FlowSubscriber;

import app.disposables.Disposable;

import app.callback.Subscription;

abstract public class DisposableSubscriber implements FlowSubscriber, Disposable {

    final AtomicReference<Subscription> subscription = new AtomicReference<>();

    protected void onStart() {
        subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    final public void onSubscribe(Subscription s) {
        if (SubscriptionUtils.setOnce(subscription, s, getClass())) {
            onStart();
        }
    }

    protected final void request2(long n) {
        subscription.get().request(n);
    }

    @Override
    final public void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    final public boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }
}
