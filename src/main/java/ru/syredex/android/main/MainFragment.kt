/*
 * Hosts a bottom navigation bar whose tabs come from the presenter, and swaps child fragments by
 * tag inside one container. A tab tap goes to onTabSelected, which hands the tag to the presenter.
 * The presenter then calls back through the MainView methods, chiefly openScreen, which hides
 * every tab fragment and then shows or creates the target. The selected position is captured in
 * onStop, written in onSaveInstanceState and restored when the bar is built, so the order of
 * presenter.tabs must stay the same across recreation. Other MainView calls set badges, open
 * links, share text, start deep links and show an exit dialog.
 */
package ru.syredex.android.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base4.BaseViewBindingFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import app.onboarding.BackPressHandler
import app.ui.binding.BottomNavBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.feed.FeedFragment
import app.finance.FinanceWebFragment
import insurance.InsuranceWebFragment
import moxy.ktx.moxyPresenter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.fines.pager.FinesPagerScreen
import taxes3.TaxesFragment
import app.common.getColorCompat
import app.common.UiUtils

internal class MainFragment : BaseViewBindingFragment<BottomNavBinding>(), MainView {

    /**
     * Moxy builds this once and gives it the fragment arguments at creation, or an empty Bundle
     * when there are none; loadPresenterArguments can push newer arguments later.
     */
    private val presenter by moxyPresenter {
        App.appComponent().mainFragmentPresenter().also { it.setArguments(arguments ?: Bundle.EMPTY) }
    }

    /**
     * Last bar position seen in onStop. It stays null until the first onStop, and while it is null
     * no selected tab is saved.
     */
    private var selectedTab: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BottomNavBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setupBottomNavigation(bundle)
        // Badges are requested only after the bar has its items, since setNotification addresses
        // items by position.
        presenter.refreshTabBadges()
    }

    //region Utilities

    private fun updateSoftInputMode(tag: String) {
        // Returns without change when the fragment is not attached to an activity.
        val window = activity?.window ?: return
        // Web-based tabs resize the window, the rest pan it
        val mode = if (tag == "tag_insurance" || tag == "tag_finance")
            // Any tag other than these two, including an unknown one, gets ADJUST_PAN.
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        else
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

        window.setSoftInputMode(mode)
    }

    private fun setupBottomNavigation(bundle: Bundle?) = with(binding.navigation) {
        // Items are added in the order of presenter.tabs, so a bar position is also an index into
        // that list, which onTabSelected relies on.
        addItems(presenter.tabs.map {
            AHBottomNavigationItem(
                it.titleRes,
                it.iconRes,
                R.color.bottomNavigationColored
            )
        })
        setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        setNotificationBackgroundColor(requireContext().getColorCompat(R.color.warning))
        // The listener is set before the saved position is restored below, so a restore that fires
        // the listener goes through onTabSelected.
        setOnTabSelectedListener { position, wasSelected -> onTabSelected(position, wasSelected) }
        setUseElevation(false)
        // On first creation bundle is null and the bar keeps its own default. After recreation the
        // saved position is selected, or 0 if none was saved.
        bundle?.let { setCurrentItem(it.getInt("state_selected_tab", 0)) }
    }

    /**
     * Passes the tab's tag, whether it was already selected, the arguments and the current bar
     * position to the presenter, then sets the keyboard mode. Returning true lets the bar accept
     * the selection. Example: tapping position 2 when presenter.tabs[2].tag is tag_insurance
     * switches the window to resize mode.
     */
    private fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        val tag = presenter.tabs[position].tag
        presenter.clickMenu(
            wasSelected,
            tag,
            arguments ?: Bundle.EMPTY,
            binding.navigation.currentItem,
            true
        )
        updateSoftInputMode(tag)
        return true
    }

    /**
     * The positive button runs approveAction and the negative one only closes the dialog.
     * dismissAction runs on every dismissal, including after the positive button.
     */
    private fun showExitDialog(approveAction: () -> Unit, dismissAction: () -> Unit) {
        val exitTitle = getString(R.string.syredex)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.dlg_exit_app, exitTitle))
            .setPositiveButton(R.string.dlg_action_quit) { _, _ -> approveAction() }
            .setNegativeButton(R.string.dlg_action_stay, null)
            .setOnDismissListener { dismissAction() }
            .create()
            .apply {
                val green = requireContext().getColorCompat(R.color.base_green)
                // The positive button exists only once the dialog is shown, so its text colour is
                // set in the show listener.
                this.setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(green)
                }
            }
            .show()

        // Runs right after show returns, without waiting for any button.
        presenter.onInsuranceClick()
    }

    //endregion

    //region MainView methods

    fun shouldAdjustResize() = presenter.selectedTag !in setOf("tag_insurance", "tag_finance")

    /**
     * Replaces the presenter's arguments with the current ones first, then tells it the view is
     * ready.
     */
    fun loadPresenterArguments() {
        presenter.setArguments(arguments ?: Bundle.EMPTY)
        presenter.onViewReady()
    }

    override fun showTab(index: Int, badge: String) = with(binding.navigation) {
        // A negative index leaves the bar unchanged.
        if (index >= 0) setNotification(badge, index)
    }

    /**
     * badge is the bar position that gets the marker. The single-space text on a dark blue
     * background shows a dot rather than a number.
     */
    override fun setBadge(badge: Int) = with(binding.navigation) {
        val notification = AHNotification.Builder()
            .setText(" ")
            .setBackgroundColor(requireContext().getColorCompat(R.color.base_dark_blue))
            .build()

        setNotification(notification, badge)
    }

    override fun setCurrentItem(position: Int, useCallback: Boolean) =
        with(binding.navigation) { setCurrentItem(position, useCallback) }

    /**
     * Forwards the flag to the taxes tab's setPagerLoading. Nothing happens if that tab has not
     * been created yet or is not a TaxesFragment.
     */
    override fun setBottomNavVisible(isVisible: Boolean) {
        childFragmentManager
            .findFragmentByTag("tag_taxes")
            ?.let { it as? TaxesFragment }
            ?.setPagerLoading(isVisible)
    }

    override fun openScreen(tag: String, args: Bundle) {
        // Every existing tab fragment is hidden first. The target is then either created and
        // added, or shown; the transaction is committed once on either path.
        childFragmentManager.beginTransaction().run {
            presenter.tabs
                .mapNotNull { childFragmentManager.findFragmentByTag(it.tag) }
                .forEach { hide(it) }

            val find = childFragmentManager.findFragmentByTag(tag)
            if (find == null) {
                // An unknown tag throws before anything is added or committed. For tag_fines, a
                // missing target_item_id reads as 0.
                when (tag) {
                    "tag_fines" -> FinesPagerScreen.newInstance(
                        args.getLong("target_item_id"),
                        args.getBoolean("is_open_notification_settings", false),
                        args
                    )
                    "tag_taxes" -> TaxesFragment.newInstance()
                    "tag_insurance" -> InsuranceWebFragment.newInstance()
                    "tag_finance" -> FinanceWebFragment.newInstance()
                    "tag_feed" -> FeedFragment()
                    else -> throw IllegalArgumentException("Unknown tag")
                }.apply { this.arguments?.putAll(args) ?: run { this.arguments = args } }
                    .also { add(R.id.containerFrame, it, tag) }
                    .also { commit() }
                // Returns here so the show-and-commit path below does not commit the transaction a
                // second time.
                return
            }

            show(find)
            commit()
        }
    }

    /**
     * Only child fragments that implement BackPressHandler are refreshed; other tags are ignored.
     */
    override fun refresh(tag: String) {
        (childFragmentManager.findFragmentByTag(tag) as? BackPressHandler)?.refresh()
    }

    /**
     * Consumes the back press only when this activity is the task root, after the presenter
     * handles it. Otherwise it returns false so normal back handling continues.
     */
    override fun interceptBackPress() = when {
        activity?.isTaskRoot == true -> presenter.onBackPressed().let { true }
        else -> false
    }

    /**
     * Shows the exit dialog. Confirming calls onFinesClick, and on dismissal onTaxesClick runs
     * only if the activity is finishing by then.
     */
    override fun hideKeyboard() {
        showExitDialog(
            approveAction = { presenter.onFinesClick() },
            dismissAction = { if (activity?.isFinishing == true) presenter.onTaxesClick() }
        )
    }

    override fun closeApp() {
        requireActivity().finish()
    }

    /**
     * Opens url in a custom tab; does nothing while the fragment has no context.
     */
    override fun showError(url: String) {
        context?.let { c -> UiUtils.openUrlInCustomTab(c, url) }
    }

    /**
     * Unlike its neighbours this uses requireContext, so it throws if called while the fragment is
     * detached.
     */
    override fun showMessage(deeplink: String) {
        startActivity(DeepLinkActivity.createIntent(requireContext(), deeplink))
    }

    /**
     * Opens a share sheet whose text embeds url.
     */
    override fun showSnackbar(url: String) {
        context?.let {
            UiUtils.shareText(
                it,
                getString(R.string.app_share),
                getString(R.string.app_share_text, url)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each child fragment gets the result, hidden ones included.
        childFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the key lands in the saved state; setupBottomNavigation reads it
        // back as state_selected_tab.
        selectedTab?.let { outState.putInt("state_selected_tab", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Captured while the binding is still available.
        selectedTab = binding.navigation.currentItem
        super.onStop()
    }

    //endregion

    companion object
}
