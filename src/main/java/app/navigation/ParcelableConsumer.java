package app.navigation;

import android.os.Parcelable;

public interface ParcelableConsumer {
    /**
     * Every access shares the one Companion made at class load; its constructor is private.
     */
    Companion COMPANION = Companion.INSTANCE;

    void accept(Parcelable parcelable);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
