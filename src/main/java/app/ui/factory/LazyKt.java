/*
 * Static entry points that create Lazy values by forwarding to PlaceholderHolder: one through
 * createDefaultLazy, one passing the caller's LazyThreadSafetyMode to createLazy.
 */
package app.ui.factory;

import kotlin.jvm.functions.Function0;

public abstract class LazyKt extends LazyFactory {

    public static Lazy lazyDefault(Function0 initializer) {
        return PlaceholderHolder.createDefaultLazy(initializer);
    }

    public static Lazy lazyWithMode(LazyThreadSafetyMode mode, Function0 initializer) {
        return PlaceholderHolder.createLazy(mode, initializer);
    }
}
