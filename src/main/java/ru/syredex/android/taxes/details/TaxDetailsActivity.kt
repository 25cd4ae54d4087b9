/*
 * Hosts TaxDetailsScreen in a container activity and overrides shouldUseIntentExtras to true.
 * createIntent packs the tax id, extra bundle and partial-payment flag into TaxDetailsArgs on the
 * intent.
 */
package ru.syredex.android.taxes.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.arguments.putArgs
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import tax.details.TaxDetailsScreen

class TaxDetailsActivity : BaseContainerActivity() {

  override fun getFragmentClass(): Class<out Fragment> = TaxDetailsScreen::class.java
  override fun shouldUseIntentExtras() = true

  companion object {

    /**
     * additionalData defaults to an empty bundle and cannot be null here, so the args' toBundle
     * never returns null on this path.
     */
    fun createIntent(
      context: Context,
      taxId: Long,
      additionalData: Bundle = bundleOf(),
      isOpenPartialPayment: Boolean = false,
    ): Intent {
      val intent = Intent(context, TaxDetailsActivity::class.java)
      return intent.putArgs(TaxDetailsArgs(taxId, additionalData, isOpenPartialPayment))
    }

  }

}
