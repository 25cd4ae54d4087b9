package app.ixradex

import app.callback2.h_2
import io.reactivex.functions.BiFunction

infix fun <T: Any, U: Any> h_2<T>.combineLatestPair(flowable: h_2<U>): h_2<Pair<T, U>> {
    // The receiver's value always goes first in each Pair.
    return h_2.combineLatest(this, flowable,
        BiFunction { t1: T, t2: U -> Pair(t1, t2) })
}

fun <T: Any> Iterable<T>.toFlowable(): h_2<T> = h_2.fromIterable(this)
