/*
 * Supplies ViewPager2 pages for registration, where each position indexes the given PageItem list
 * directly and maps to one fragment. Transport items pass their vehicle fields to AddGrzFragment,
 * Placeholder yields AddDlFragment with a description string from the host fragment, and
 * FallbackItem yields HelpFragment. The host fragment provides both the adapter lifecycle and the
 * string resources.
 */
package ru.syredex.android.registration

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fines.ui.AddDlFragment
import help.HelpFragment
import ru.syredex.android.R
import ru.syredex.android.registration.RegistrationActivity.RegistrationType
import app.transport.AddGrzFragment

class RegistrationPagerAdapter(
  private val fragment: Fragment,
  private val items: List<PageItem>
) : FragmentStateAdapter(fragment) {

  /**
   * The when is exhaustive over the sealed class, so adding a PageItem subtype requires a new case
   * here.
   */
  private fun createItemFragment(item: PageItem): Fragment = when (item) {

    is PageItem.TransportItem -> AddGrzFragment.newInstance(
      type = RegistrationType.REGISTRATION,
      transportId = item.carId,
      vehicleNumber = item.vehicleNumber,
      vehicleRegion = item.vehicleRegion
    )

    is PageItem.Placeholder -> AddDlFragment.newInstance(
      type = RegistrationType.REGISTRATION,
      from = fragment.getString(R.string.first_land_driver_licence_description)
    )

    is PageItem.FallbackItem -> HelpFragment()
  }

  override fun createFragment(position: Int): Fragment = createItemFragment(items[position])

  override fun getItemCount(): Int = items.size

  /**
   * Each subtype fixes its page title as a raw string resource id.
   */
  sealed class PageItem(@StringRes val titleRes: Int) {

    data class TransportItem(
      val type: RegistrationType,
      val carId: Long?,
      val vehicleNumber: String?,
      val vehicleRegion: String?
    ) : PageItem(2131953669)

    object Placeholder : PageItem(2131953668)

    object FallbackItem : PageItem(2131953696)
  }
}
