/*
 * Shows a two-tab pager screen with a toolbar, and lets the Moxy presenter switch tabs through
 * selectPage. onBindViews first sets up the toolbar, then builds the adapter from a list of page
 * descriptors. The same list is kept in items, so TabLayoutMediator can label each tab by
 * position. Both the toolbar's navigation button and the back press finish the hosting activity.
 */
package renbelix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.TabsPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import moxy.ktx.moxyPresenter
import uinpager.RenbeLixPagerView
import app.common.listenForResults
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.uin.pages.RenbeLixPagerPresenter

class RenbeLixFragment :
    BaseViewBindingFragment<TabsPagerBinding>(),
    RenbeLixPagerView {

    private val presenter: RenbeLixPagerPresenter by moxyPresenter { App.appComponent.renbeLixPagerPresenter() }
    private lateinit var renbeLixPagerAdapter: RenbeLixPagerAdapter
    /**
     * Mirrors the adapter's list so configureTab can find each tab's label by position; it stays
     * empty until setupPager runs.
     */
    private var items: List<RenbeLixPagerAdapter.PagerItem> = emptyList()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabsPagerBinding {
        return TabsPagerBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenForResults(presenter)
    }

    override fun onBindViews(view: View) {
        with(view) {
            setupToolbar()
            setupPager()
        }
    }

    /**
     * Returns true after finishing the whole activity instead of leaving only this fragment.
     */
    override fun interceptBackPress(): Boolean {
        activity?.finish()
        return true
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setTitle(R.string.pay_by_uin_title)
        setNavigationOnClickListener { onNavigateBack(it) }
    }

    private fun setupPager() {
        val pagerItems = listOf(
            RenbeLixPagerAdapter.PagerItem.RequestPage,
            RenbeLixPagerAdapter.PagerItem.InfoPage
        )
        // Assigned before the mediator attaches, because attach() calls configureTab right away
        // for every position and would otherwise index an empty list.
        items = pagerItems
        renbeLixPagerAdapter = RenbeLixPagerAdapter(this, pagerItems)
        binding.viewPager.adapter = renbeLixPagerAdapter
        // Keeps one neighbouring page alive off screen, so with only two pages both stay created.
        binding.viewPager.offscreenPageLimit = 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // The position comes from the mediator and matches the adapter's index, e.g. 0 gives
        // RequestPage's label.
        tab.text = requireContext().getString(items[position].labelRes)
    }

    private fun onNavigateBack(view: View) {
        activity?.finish()
    }

    override fun selectPage(position: Int) {
        // Setting currentItem this way scrolls smoothly to the page.
        binding.viewPager.currentItem = position
    }

    companion object
}
