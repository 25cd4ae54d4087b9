/*
 * Turns a fixed list of page descriptors into fragments for a ViewPager2. The page count and
 * positions come straight from that list. Each descriptor holds its tab label and decides which
 * fragment is created.
 */
package renbelix

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.syredex.android.R
import ru.syredex.android.uin.qr.RenbeLixQrScanFragment
import uin.second.ui.SecondRenbeLixFragment

class RenbeLixPagerAdapter(
    fragment: Fragment,
    private val items: List<PagerItem>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    /**
     * Returns a new fragment on each call; FragmentStateAdapter keeps and restores the instances
     * itself.
     */
    override fun createFragment(position: Int): Fragment {
        return items[position].createPage()
    }

    private fun PagerItem.createPage(): Fragment {
        // The when covers every case of the sealed class, so a new PagerItem needs its own branch
        // here.
        return when (this) {
            is PagerItem.RequestPage -> RenbeLixQrScanFragment.newInstance("uin_request_key", false)
            is PagerItem.InfoPage -> SecondRenbeLixFragment()
        }
    }

    sealed class PagerItem(@StringRes val labelRes: Int) {
        object RequestPage : PagerItem(R.string.pay_by_uin_tab_uin)
        object InfoPage : PagerItem(R.string.pay_by_uin_tab_info)
    }
}
