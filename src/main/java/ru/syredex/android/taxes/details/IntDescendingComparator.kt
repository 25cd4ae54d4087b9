/*
 * Orders Ints largest first by swapping compareValues arguments; 5 sorts before 3.
 */
package ru.syredex.android.taxes.details

import java.util.Comparator

class IntDescendingComparator : Comparator<Int> {

  override fun compare(a: Int, b: Int) = compareValues(b, a)

}
