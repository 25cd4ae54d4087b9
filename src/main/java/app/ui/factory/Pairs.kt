package app.ui.factory

/** Pairs an item type with what builds its holder. */
fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

/** The infix form, as in `"column" pairOf value`. */
@JvmName("pairOfInfix")
infix fun <A, B> A.pairOf(that: B): Pair<A, B> = Pair(this, that)
