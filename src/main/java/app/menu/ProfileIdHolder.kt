/*
 * Stores one Long and emits it, and every later value, to each Flowable subscriber, with -1 before
 * any setValue call.
 */
package app.menu

import io.reactivex.Flowable
class ProfileIdHolder {

    // Holds the latest value, starting from -1
    private val subject: io.reactivex.subjects.BehaviorSubject<Long> = io.reactivex.subjects.BehaviorSubject.createDefault(-1L)

    fun setValue(value: Long) {
        subject.onNext(value)
    }

    fun getValueFlow(): Flowable<Long> = subject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
}
