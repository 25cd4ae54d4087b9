/*
 * Hosts a tabbed registration screen: a pager whose pages and tab titles come from the presenter's
 * item list, with the tabs kept in step with the pager. The presenter is created by moxy from the
 * app component and receives the fragment arguments. It drives the view through the TabsView
 * callbacks, building the adapter, picking a tab, setting the tab mode, toggling the back arrow
 * and finishing. Tab selections and toolbar navigation clicks flow back to the presenter.
 * initAdapter must run before selectTab can find any tab.
 */
package ru.syredex.android.registration.inner.fines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import base.BaseMvpGenericFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FinesRegistrationBinding
import tabs.TabsView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.RegistrationPagerAdapter
import ru.zengalt.fines.R

class FinesRegistrationFragment : BaseMvpGenericFragment<FinesRegistrationBinding>(),
    TabsView {

    companion object Factory {
        /**
         * Packs the options into a Bundle under fixed string keys; a null carId, vehicleNumber or
         * vehicleRegion is stored as a null value under its key, not left out.
         */
        fun createArguments(
            withUserTransfer: Boolean,
            carId: Long?,
            vehicleNumber: String?,
            vehicleRegion: String?,
            isNeedSelectDlTab: Boolean
        ): Bundle {
            return bundleOf(
                "argument_with_user_transfer" to withUserTransfer,
                "argument_car_id" to carId,
                "argument_vehicle_number" to vehicleNumber,
                "argument_vehicle_region" to vehicleRegion,
                "argument_is_need_select_dl_tab" to isNeedSelectDlTab,
            )
        }
    }

    /**
     * Created lazily by moxy on first access; the arguments are assigned before the presenter is
     * handed back, so they are in place for its first use.
     */
    private val presenter by moxyPresenter {
        App.appComponent().finesRegistrationPresenter().apply {
            // With no arguments an empty bundle is passed, so the presenter never receives null.
            arguments = this@FinesRegistrationFragment.arguments ?: Bundle.EMPTY
        }
    }

    /**
     * Assigned only in initAdapter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var registrationPagerAdapter: RegistrationPagerAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FinesRegistrationBinding {
        return FinesRegistrationBinding.inflate(inflater, container, false)
    }

    override fun View.setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.title = getString(R.string.registration_title)
        toolbar.elevation = 0f
    }

    override fun initAdapter(items: List<RegistrationPagerAdapter.PageItem>) {
        registrationPagerAdapter = RegistrationPagerAdapter(this, items)
        binding.viewPager.adapter = registrationPagerAdapter
        // Keeps one page on each side of the current one created, so a neighbour is ready before
        // the user swipes to it.
        binding.viewPager.offscreenPageLimit = 1

        // attach() builds one tab per item right away; the title for position p is resolved from
        // items[p].titleRes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = requireContext().getString(items[position].titleRes)
        }.attach()
    }

    override fun selectTab(position: Int) {
        // getTabAt returns null for a position outside the tab range, so such a call does nothing.
        binding.tabLayout.getTabAt(position)?.select()
    }

    override fun setTabMode(mode: Int) {
        binding.tabLayout.tabMode = mode
    }

    override fun afterViews() {
        // onTabSelected also fires for tabs picked by selectTab and by the mediator on a swipe, so
        // the presenter hears of every change of tab, not only taps; reselecting the current tab
        // is not reported.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { presenter.onItemClick(it.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })
    }

    override fun finish() {
        // Leaving the screen is handed to the activity's back handling rather than done here.
        requireActivity().onBackPressed()
    }

    override fun setBackArrowVisible(visible: Boolean) {
        // true wires the navigation click to the presenter and leaves the toolbar's current icon
        // as it is; false clears the icon.
        when (visible) {
            true -> binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
            else -> binding.toolbar.navigationIcon = null
        }
    }

    private fun onNavigationClick(view: View) {
        presenter.onCloseClick()
    }

}
