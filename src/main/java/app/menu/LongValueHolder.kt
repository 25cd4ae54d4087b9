/*
 * Keeps the latest Long and replays it to each new subscriber as a Flowable, starting at -1 until
 * setValue runs.
 */
package app.menu

import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject

class LongValueHolder {

    // Holds the latest value, starting from -1
    private val subject: BehaviorSubject<Long> = BehaviorSubject.createDefault(-1L)

    fun setValue(value: Long) {
        subject.onNext(value)
    }

    /**
     * With LATEST backpressure, a slow consumer skips stale values and gets only the newest.
     */
    fun getValueFlow(): Flowable<Long> = subject.toFlowable(BackpressureStrategy.LATEST)
}
