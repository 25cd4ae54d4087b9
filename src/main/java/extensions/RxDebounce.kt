package extensions

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Passes on a value only after the stream has been quiet for the given time, so a progress flag
 * that flips back within it never reaches the screen.
 */
fun <T> Observable<T>.debounceMillis(millis: Long = 300L): Observable<T> =
    debounce(millis, TimeUnit.MILLISECONDS)
