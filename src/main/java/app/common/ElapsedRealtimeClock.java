/*
 * Gives milliseconds since boot, unaffected by wall-clock changes, through an injectable instance.
 */
package app.common;

import android.os.SystemClock;

/** Reads {@link SystemClock#elapsedRealtime()}. */
public final class ElapsedRealtimeClock {

    public final long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
