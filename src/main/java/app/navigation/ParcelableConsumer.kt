package app.navigation

import android.os.Parcelable

interface ParcelableConsumer<T : Parcelable> {
    var arguments: T

    /**
     * Every access shares the one companion made at class load.
     */
    companion object
}
