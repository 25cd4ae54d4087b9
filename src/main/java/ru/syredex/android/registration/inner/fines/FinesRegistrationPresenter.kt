/*
 * Builds the tab pages for a registration screen from a launch Bundle and drives a TabsView with
 * them. On first view attach it applies the back-arrow flag, builds the page list and hands it to
 * the view's adapter, picks the tab mode from the page count, then may preselect the second tab.
 * The page list is kept so that a tab click can be mapped back to an analytics screen.
 */
package ru.syredex.android.registration.inner.fines

import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.FlavorProvider
import com.google.android.material.tabs.TabLayout
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.RegistrationPagerAdapter.PageItem
import tabs.TabsView

class FinesRegistrationPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val flavorProvider: FlavorProvider
) : BasePresenter<TabsView>() {

    /**
     * Must be assigned before onFirstViewAttach runs, because every step there reads it and a
     * lateinit read before assignment throws.
     */
    lateinit var arguments: Bundle
    /**
     * Holds the pages last given to the view; onItemClick indexes into it, so its order must match
     * the adapter's.
     */
    private var items = listOf<PageItem>()

    private fun createItems(): List<PageItem> = buildList {
        // A missing car id reads as 0, which is turned into null.
        val carId = arguments.getLong(ARGUMENT_CAR_ID).takeIf { it != 0L }
        val vehicleNumber = arguments.getString(ARGUMENT_VEHICLE_NUMBER)
        val vehicleRegion = arguments.getString(ARGUMENT_VEHICLE_REGION)
        val withUserTransfer = arguments.getBoolean(ARGUMENT_WITH_USER_TRANSFER)

        this += PageItem.TransportItem(
            RegistrationActivity.RegistrationType.REGISTRATION,
            carId,
            vehicleNumber,
            vehicleRegion
        )
        this += PageItem.Placeholder
        // With the transfer flag the list has three pages (transport, placeholder, fallback),
        // otherwise two.
        if (withUserTransfer) {
            this += PageItem.FallbackItem
        }
    }

    private fun loadItems() {
        items = createItems()

        viewState.initAdapter(items)
        updateAddButtonVisibility()
    }

    private fun selectDlTabIfNeeded() {
        if (arguments.getBoolean(ARGUMENT_IS_NEED_SELECT_DL_TAB)) {
            // Index 1 is the Placeholder page, since the transport page is always first.
            viewState.selectTab(1)
        }
    }

    private fun updateAddButtonVisibility() {
        // Four or more tabs no longer fit, so the tab bar becomes scrollable
        val show = items.size < 4
        // With the two or three pages createItems builds, this yields MODE_FIXED.
        viewState.setTabMode(if (show) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)
    }

    private fun applyFlavor() {
        viewState.setBackArrowVisible(flavorProvider.isBackArrowVisible)
    }

    fun onCloseClick() {
        viewState.finish()
    }

    fun onItemClick(index: Int) {
        // index must lie within items; the when expression has to cover every PageItem kind, so a
        // new kind needs its own branch here.
        val item = items[index]
        val screenStringId = when (item) {
            is PageItem.TransportItem -> R.string.analytics_screen_registration_sts_open
            is PageItem.Placeholder -> R.string.analytics_screen_registration_placeholder_open
            is PageItem.FallbackItem -> R.string.analytics_screen_registration_support_open
        }

        analyticsManager.trackScreen(screenStringId)
    }

    override fun onFirstViewAttach() {
        applyFlavor()
        // Items are loaded before the tab selection so that the adapter already holds the tab
        // being selected.
        loadItems()
        selectDlTabIfNeeded()
    }

    companion object {

        private const val ARGUMENT_CAR_ID = "argument_car_id"
        private const val ARGUMENT_VEHICLE_NUMBER = "argument_vehicle_number"
        private const val ARGUMENT_VEHICLE_REGION = "argument_vehicle_region"
        private const val ARGUMENT_WITH_USER_TRANSFER = "argument_with_user_transfer"
        private const val ARGUMENT_IS_NEED_SELECT_DL_TAB = "argument_is_need_select_dl_tab"
    }
}
