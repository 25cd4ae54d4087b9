/*
 * Parcelable tax-details arguments; toBundle returns only additionalData, leaving out taxId and
 * the partial-payment flag.
 */
package ru.syredex.android.taxes.details

import android.os.Bundle
import android.os.Parcelable
import app.args.BundleProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxDetailsArgs(
  val taxId: Long,
  val additionalData: Bundle? = null,
  val isOpenPartialPayment: Boolean = false
) : BundleProvider, Parcelable {

  override fun toBundle() = additionalData

}
