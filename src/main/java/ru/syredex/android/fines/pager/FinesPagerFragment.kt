/*
 * Hosts the fines tabs in a ViewPager and forwards tab changes, menu picks, footer taps and dialog
 * results to a Moxy presenter, which calls back through the ScreenView methods. The presenter is
 * seeded from the fragment arguments, and the tab id saved in onSaveInstanceState is restored in
 * onCreate. onViewReady must run before selectTab, setData and scrollInnerFragment, because it
 * creates tabAdapter. A pulse animation on the header runs from invalidateViews until the view is
 * destroyed.
 */
package ru.syredex.android.fines.pager

import organization2.BottomAddingDialog
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.base4.BaseViewBindingFragment
import app.bonuses.ScreenView
import app.ui.binding.CoordinatorMainBinding
import app.common.UiUtils
import app.common.UiUtils.getErrorMessage
import extensions.hasNotificationExtra
import app.common.UiUtils.showToast
import app.feedback.ReviewBottomDialog
import app.form.view.CollectEmailFragment
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.profile.top.ProfilePresenter

class FinesPagerFragment : BaseViewBindingFragment<CoordinatorMainBinding>(), ScreenView {

    /**
     * Built lazily on first access and seeded from the arguments; any key that is absent falls
     * back to the given default. For example, a null targetItemId passed to newInstance makes
     * getLong return the ALL tab value.
     */
    private val presenter by moxyPresenter {
        App.appComponent.finesPagerPresenter().apply {
            arguments?.let { bundle ->
                setSelectedTabId(bundle.getLong(
                    "target_item_id",
                    FineTabItem.Type.ALL.value.toLong()
                ))
                setNeedsReload(bundle.getBoolean(
                    "is_open_notification_settings",
                    false
                ))
                // This key and the next are read only from intentArguments, because newInstance
                // never writes them itself.
                setLoggedIn(bundle.getBoolean(
                    "is_from_registration",
                    false
                ))
                setBusy(bundle.getBoolean(
                    "extra_payment_from_success",
                    false
                ))
                setReviewPending(bundle.hasNotificationExtra())
            }
        }
    }

    /**
     * Created in onViewReady, so any callback that runs before the view exists would hit an
     * uninitialised lateinit.
     */
    private lateinit var tabAdapter: FinesPagerAdapter

    /**
     * Holds the single header pulse animator so that it can be cancelled before a restart and in
     * onDestroyView.
     */
    private var animator: ValueAnimator? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoordinatorMainBinding {
        return CoordinatorMainBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Uses childFragmentManager so that the page fragments belong to this fragment.
        tabAdapter = FinesPagerAdapter(childFragmentManager)
        with(binding) {
            toolbar.run {
                inflateMenu(R.menu.fines_menu)
                setOnMenuItemClickListener(::onOptionsItemSelected)
            }

            // Registered before any click can open the adding dialog, so a result is not missed.
            registerResultListener()

            bottomBlock.root.setOnClickListener { presenter.handleLastBonusResult() }
            footerBlock.apply {
                itemFourth.setOnClickListener { presenter.onAddDocumentSelected(2131362305) }
                itemFirst.setOnClickListener { presenter.onAddDocumentSelected(2131362302) }
                itemSecond.setOnClickListener { presenter.onAddDocumentSelected(2131362303) }
                itemThird.setOnClickListener { presenter.onAddDocumentSelected(2131362304) }
            }

            headerBlock.tvTitle.setOnClickListener { presenter.onAddDocumentSelected(2131362305) }

            pager.apply {
                offscreenPageLimit = 3
                adapter = tabAdapter
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    // Keeps the presenter's selected tab in step with swipes, and
                    // onSaveInstanceState later saves that same value.
                    override fun onPageSelected(position: Int) {
                        with(tabAdapter) {
                            presenter.setSelectedTabId(getTabId(position))
                        }
                    }
                })
            }

            tabs.apply {
                // The tabs start hidden; invalidateViews shows them only when there is more than
                // one tab.
                removeAllTabs()
                visibility = View.GONE
                setupWithViewPager(pager)
            }
        }
    }

    override fun selectTab(id: Long) {
        // The ALL id maps to -1 and leaves the pager where it is. The same happens for any -1 that
        // comes back from indexOfTabId.
        val position = if (id != FineTabItem.Type.ALL.value.toLong()) {
            tabAdapter.indexOfTabId(id)
        } else {
            -1
        }
        if (position != -1) {
            binding.pager.currentItem = position
        }
    }

    override fun setData(data: List<Any?>, isNewFlow: Boolean) {
        // Entries that are not FineTabItem are dropped. Icons are then matched to tabs by
        // position, and a null icon leaves that tab unchanged.
        val items = data.filterIsInstance<FineTabItem>()
        tabAdapter.setTabItems(items)
        repeat(binding.tabs.tabCount) { position ->
            binding.tabs.getTabAt(position)?.let { tab ->
                items[position].getIconResId(isNewFlow)?.let(tab::setIcon)
            }
        }
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showError(error: Bundle) {
        // Skipped when the fragment is detached and has no context.
        context?.let {
            showToast(it, getErrorMessage(error, it))
        }
    }

    override fun openCollectEmailDialog() {
        CollectEmailFragment.newInstance(
            getString(R.string.form_collect_email_title),
            getString(R.string.form_collect_email_description)
        ).show(childFragmentManager, null)
    }

    override fun openNotificationSettings() {
        context?.let { UiUtils.openNotificationSettings(it) }
    }

    /**
     * Only the non-white-gold branch sets the toolbar title; the other branch shows the bonus
     * block and the badge.
     */
    override fun initToolbarView(isWhiteGoldVersion: Boolean) {
        if (isWhiteGoldVersion) {
            binding.bottomBlock.root.visibility = View.VISIBLE
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.bottomBlock.root.visibility = View.GONE
            binding.badge.visibility = View.GONE
            binding.toolbar.setTitle(R.string.fines_menu)
        }
    }

    override fun setFabOrganizationVisibility(visible: Boolean) {
        binding.footerBlock.menu.setItemShown(binding.footerBlock.itemThird, visible)
    }

    override fun showBonusesLoading() {
        binding.bottomBlock.run {
            shimmerLayout.visibility = View.VISIBLE
            titleText.visibility = View.GONE
        }
    }

    override fun showBonusesError() {
        binding.bottomBlock.run {
            shimmerLayout.visibility = View.GONE
            titleText.setText(R.string.error_generic)
            titleText.visibility = View.VISIBLE
        }
    }

    override fun showBonusesLimit(limit: Long) {
        binding.bottomBlock.run {
            titleText.text = UiUtils.formatRubles(limit)
            shimmerLayout.visibility = View.GONE
            titleText.visibility = View.VISIBLE
        }
    }

    override fun scrollInnerFragment() {
        // A page fragment that has not been created yields null, and the call is skipped.
        tabAdapter.getFragmentAt(binding.pager.currentItem)
            ?.presenter
            ?.hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the presenter has applied the arguments, so a saved tab id takes precedence
        // over target_item_id when the fragment is recreated.
        savedInstanceState?.let {
            presenter.setSelectedTabId(it.getLong("tab_id", FineTabItem.Type.ALL.value.toLong()))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.fines_support_menu_item -> {
                presenter.onSupportClick()
                true
            }

            R.id.fines_add_menu_item -> {
                showAddingDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resetSyncFlags()
        presenter.observeFinesCount()
        presenter.requestReview()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("tab_id", presenter.getSelectedTabId())
    }

    override fun onDestroyView() {
        // The update listener holds a reference to the header view, so the infinite animator is
        // stopped here to keep it from outliving the view.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    override fun invalidateViews(tabsCount: Int, hasData: Boolean) {
        with(binding) {
            // Example: 3 tabs shows the tab row and hides both containers. 0 tabs with data shows
            // only secondaryContainer. 0 tabs without data shows only fragmentContainer.
            tabs.isVisible = tabsCount > 1
            fragmentContainer.isVisible = tabsCount == 0 && !hasData
            secondaryContainer.isVisible = tabsCount == 0 && hasData
            with(headerBlock.root) {
                // Each call restarts the pulse from zero.
                startPulseAnimation(this)
            }
        }
    }

    fun onRetryClick() {
        presenter.onRetryClick()
    }

    override fun openReviewDialog(reviewInfo: Result.ReviewSuccess) {
        val dialog = ReviewBottomDialog.newInstance(reviewInfo)
        dialog.show(childFragmentManager, null)
    }

    override fun showCustomPopup(data: CustomBottomDialogFragment.Data) {
        val fragment = CustomBottomDialogFragment.newInstance(data)
        fragment.show(childFragmentManager, "")
    }

    override fun collapseMenu() {
        with(binding.footerBlock.menu) {
            collapse()
        }
    }

    override fun showBackArrow(show: Boolean) {
        with(binding.toolbar) {
            if (show) {
                // When show is true, only the click listener is set and the current navigation
                // icon stays as it is.
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            } else {
                navigationIcon = null
            }
        }
    }

    companion object {

        fun newInstance(
            targetItemId: Long?,
            isOpenNotificationSettings: Boolean,
            intentArguments: Bundle
        ): FinesPagerFragment {
            return FinesPagerFragment().apply {
                arguments = bundleOf(
                    "target_item_id" to targetItemId,
                    "is_open_notification_settings" to isOpenNotificationSettings,
                ).apply {
                    // Added after the two explicit keys, so an identical key in intentArguments
                    // replaces them.
                    putAll(intentArguments)
                }
            }
        }
    }

    private fun startPulseAnimation(view: View) {
        // Cancelling first ensures that only one animator drives translationY.
        animator?.cancel()

        // Moves the view down 24 px and back within each 1500 ms cycle, repeating forever.
        animator = ValueAnimator.ofFloat(0f, 24f, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1500
            addUpdateListener { animation ->
                view.translationY = animation.animatedValue as Float
            }
            start()
        }
    }

    private fun showAddingDialog() {
        // Shown on parentFragmentManager, the same manager that registerResultListener listens on,
        // so the result reaches this fragment.
        BottomAddingDialog
            .newInstance(2131952298)
            .show(parentFragmentManager, null)
    }

    private fun registerResultListener() {
        // Passing this as the lifecycle owner delivers results only while the fragment is at least
        // started.
        parentFragmentManager.setFragmentResultListener(
            "request_key_bottom_adding",
            this
        ) { requestKey, result ->
            val addingResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "arg_bottom_adding_result",
                    ProfilePresenter.AddingResult::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("arg_bottom_adding_result") as? ProfilePresenter.AddingResult
            }

            addingResult?.let(presenter::onDocumentAdded)
        }
    }

}
