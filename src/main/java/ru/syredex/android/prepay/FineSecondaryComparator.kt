/*
 * Orders fines by the given primary comparator and, only when that reports a tie, by statement
 * date with the newest first.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.entities.Fine

class FineSecondaryComparator(
    private val primary: Comparator<Fine>,
) : Comparator<Fine> {
    override fun compare(a: Fine, b: Fine): Int =
            primary.compare(a, b).takeIf { it != 0 }
                    ?: compareValues(b.statementDate, a.statementDate)
}
