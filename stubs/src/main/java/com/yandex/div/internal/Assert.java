// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div.internal;

/** Debug assertions; they are off, so fail() does nothing. */
public final class Assert {
    private static final boolean ENABLED = false;

    private Assert() {
    }

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void fail(String message) {
        if (ENABLED) {
            throw new AssertionError(message);
        }
    }
}
