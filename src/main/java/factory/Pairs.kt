/*
 * Builds a Pair from two values, by plain or infix call.
 */
package factory

fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

@JvmName("pairOfInfix")
infix fun <A, B> A.pairOf(second: B): Pair<A, B> = Pair(this, second)
