package tuples

/** Four values carried together, the next step after [Triple]. */
data class Quadruple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)

fun <A, B> A.pairWith(second: B): Pair<A, B> = Pair(this, second)

fun <A, B, C> Pair<A, B>.tripleWith(third: C): Triple<A, B, C> = Triple(first, second, third)

fun <A, B, C, D> Triple<A, B, C>.quadrupleWith(fourth: D): Quadruple<A, B, C, D> =
    Quadruple(first, second, third, fourth)
