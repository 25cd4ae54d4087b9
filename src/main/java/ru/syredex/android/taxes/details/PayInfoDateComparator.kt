/*
 * Orders TaxPayInfo entries latest date first by swapping the compareValues arguments.
 */
package ru.syredex.android.taxes.details

import java.util.Comparator
import ru.syredex.android.taxes.entities.TaxPayInfo

class PayInfoDateComparator : Comparator<TaxPayInfo> {

  override fun compare(a: TaxPayInfo, b: TaxPayInfo) = compareValues(b.date, a.date)

}
