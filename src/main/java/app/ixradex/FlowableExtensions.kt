/*
 * Kotlin extensions over RxJava Flowable: one pairs the latest items of two streams, and one
 * streams an Iterable's elements.
 */
package app.ixradex

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

infix fun <T: Any, U: Any> Flowable<T>.combineLatestPair(flowable: Flowable<U>): Flowable<Pair<T, U>> {
    return Flowable.combineLatest(this, flowable,
        BiFunction { t1: T, t2: U -> Pair(t1, t2) })
}

fun <T: Any> Iterable<T>.toFlowable(): Flowable<T> = Flowable.fromIterable(this)
