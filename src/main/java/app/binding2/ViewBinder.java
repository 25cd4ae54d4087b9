/*
 * Declares a binder contract: matches tests whether an item is handled, and the other hooks
 * receive the item, shared binding state and, when binding or unbinding, the holder and view.
 */
package app.binding2;

import app.state.BindingState;

import android.view.View;

import app.holder.BindingHolder;

import app.items.BindableItem;

public interface ViewBinder {
    boolean matches(BindableItem item);
    void preprocess(BindableItem item, BindingState state);
    void beforeBindView(BindingHolder holder, BindingState state, View view, BindableItem item);
    void bindView(BindingHolder holder, BindingState state, View view, BindableItem item);
    void unbindView(BindingHolder holder, BindingState state, View view, BindableItem item);
}
