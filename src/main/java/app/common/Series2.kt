package app.common

/** Two values carried together: the results (or the failures) of two steps. */
data class Series2<out A, out B>(val t1: A, val t2: B)

fun <A, B> pair(t1: A, t2: B): Series2<A, B> = Series2(t1, t2)
