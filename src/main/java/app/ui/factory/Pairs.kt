package app.ui.factory

/** Pairs an item type with what builds its holder. */
fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
