/*
 * Holds a boolean flag that starts at false; each observer first gets the current value, then each
 * later setFlag value.
 */
package app.feed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class FlagHolder {
    private val subject = BehaviorSubject.createDefault(false)

    fun observe(): Flowable<Boolean> {
        return subject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun setFlag(flag: Boolean) {
        subject.onNext(flag)
    }
}
