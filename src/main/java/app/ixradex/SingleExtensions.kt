/*
 * zipPair passes s1, s2 and a lambda building Pair(t1, t2) to Single.F.
 */
package app.ixradex

import io.reactivex.Single
import app.callback2.w_2
import v6.b_2

object SingleExtensions {

    fun <T: Any, U: Any> zipPair(s1: w_2<T>, s2: w_2<U>): Single<Pair<T, U>> {
        return Single.F(s1, s2, b_2{ t1, t2 -> Pair(t1, t2) })
    }

}
