/*
 * Keeps subscriptions in a list that getSubscriptions returns itself, not a copy; subscribe, clear
 * and release each pass this host to the matching SubscriptionHelpers method and hold no logic of
 * their own.
 */
package app.subscriptions;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.Disposable;
import div.items.SubscriptionHelpers;
import div.items.SubscriptionHost;

final class SubscriptionList implements SubscriptionHost {
	private final List subscriptions = new ArrayList<>();

	public SubscriptionList() {}

	@Override
	public List getSubscriptions() {
		return this.subscriptions;
	}

	@Override
	public void subscribe(Disposable subscription) {
		SubscriptionHelpers.subscribe(this, subscription);
	}

	@Override
	public void clear() {
		SubscriptionHelpers.clear(this);
	}

	@Override
	public void release() {
		SubscriptionHelpers.release(this);
	}
}
