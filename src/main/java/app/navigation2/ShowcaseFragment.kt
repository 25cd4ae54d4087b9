/*
 * Shows a scrollable two-column grid of showcase items under a toolbar with two action items, and
 * acts as the NavigationView that a Moxy-managed ShowcasePresenter drives. onViewReady wires the
 * app bar, toolbar and grid. After that, the presenter pushes items, badge counts and navigation
 * requests back through the overridden view methods, which start activities or add fragments. The
 * adapter is created in setupRecycler, so showItems only works after onViewReady. A
 * SupportPresenter is bound to the main presenter in onCreate, and the status bar colour is
 * switched in onStart and restored in onStop.
 */
package app.navigation2

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.arguments.addFragment
import app.base4.BaseViewBindingFragment
import app.common.getColorCompat
import app.common.UiUtils
import app.common.setBackgroundColorRes
import app.finance.FinanceWebFragment
import app.home.items.GridSpacingDecoration
import app.home.items.ItemAdapter
import app.ui.binding.CoordinatorBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import insurance.InsuranceWebFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.camera_map.CameraMapActivity
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.carbox.main.ShowcasePresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsContract
import ru.syredex.android.fines.pager.FinesPagerFragment
import ru.syredex.android.profile.ProfileMenuActivity
import ru.syredex.android.storiesfullscreen.FullscreenStoriesActivity
import ru.syredex.android.support.SupportPresenter
import taxes3.TaxesFragment
import ui.text.setFragmentStatusBarColor

class ShowcaseFragment : BaseViewBindingFragment<CoordinatorBinding>(), NavigationView {

    /**
     * Built lazily by moxyPresenter from App.component, with the fragment arguments (or
     * Bundle.EMPTY when there are none) handed over before the presenter is first used.
     */
    private val presenter by moxyPresenter {
        App.component.showcasePresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private val supportPresenter by moxyPresenter(factory = SupportPresenterProvider)

    /**
     * It is registered as a field initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. The result value is ignored and the screen is refreshed
     * whatever comes back.
     */
    private val activityResultLauncher = registerForActivityResult(UserNotificationsContract()) { granted ->
        presenter.refreshScreen()
    }

    /**
     * Assigned only in setupRecycler; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showcaseAdapter: ItemAdapter

    /**
     * The getter has a side effect: each read notifies the presenter and yields true, so
     * onOptionsItemSelected reports the menu event as consumed.
     */
    private val onFirstActionSelected: Boolean
        get() {
            presenter.onCarboxTabSelected()
            return true
        }

    private val onSecondActionSelected: Boolean
        get() {
            presenter.loadUserEmail()
            return true
        }

    /**
     * Turns overscroll off when the last item is fully visible, meaning the content fits. If the
     * list has not been laid out yet, the check is deferred to the next layout pass.
     */
    private fun updateOverScrollMode() {
        val recyclerView = binding.recyclerView
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
            // Only the entry for the last span is compared. For example, with 5 items and the last
            // span's last fully visible position being 4, 5 - 1 == 4, so overscroll becomes NEVER.
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPositions(IntArray(layoutManager.spanCount)).last()
            val itemCount = layoutManager.itemCount

            recyclerView.overScrollMode = if (itemCount - 1 == lastVisibleItemPosition) {
                View.OVER_SCROLL_NEVER
            } else {
                View.OVER_SCROLL_ALWAYS
            }
        } else {
            // This is a one-shot deferral: each call made before layout adds its own listener, and
            // each listener measures once.
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout changes do not recompute
                    // the mode.
                    v.removeOnLayoutChangeListener(this)

                    val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPositions(IntArray(layoutManager.spanCount)).last()
                    val itemCount = layoutManager.itemCount

                    recyclerView.overScrollMode = if (itemCount - 1 == lastVisibleItemPosition) {
                        View.OVER_SCROLL_NEVER
                    } else {
                        View.OVER_SCROLL_ALWAYS
                    }
                }
            })
        }
    }

    private fun setupAppBarListener() {
        val customAppBarLayout = binding.appBarLayout
        // The callback gets the current lift elevation and colour, and only the elevation is used
        // to pick the background.
        customAppBarLayout.addLiftOnScrollListener { elevation, backgroundColor ->
            updateAppBarElevation(customAppBarLayout, elevation, backgroundColor)
        }
    }

    private fun updateAppBarElevation(customAppBarLayout: AppBarLayout, elevation: Float, backgroundColor: Int) {
        // Any positive elevation, meaning content scrolled under the bar, gives new_gray; zero
        // gives new_gray_4, the same colour onStart gives the status bar.
        val isCollapsed = elevation > 0.0f
        val colorRes = if (isCollapsed) {
            R.color.new_gray
        } else {
            R.color.new_gray_4
        }
        customAppBarLayout.setBackgroundColorRes(colorRes)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoordinatorBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return CoordinatorBinding.inflate(inflater, container, false)
    }

    private fun onFirstActionClick(view: View) {
        presenter.onCarboxTabSelected()
    }

    private fun onSecondActionClick(view: View) {
        presenter.loadUserEmail()
    }

    private fun setupRecycler() = with(binding) {
        // Item clicks go straight to the presenter through a bound method reference.
        showcaseAdapter = ItemAdapter(presenter::onItemClicked)

        recyclerView.run {
            // Two vertical columns; items of different heights pack into whichever column is
            // shorter.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(
                GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.default_padding_16))
            )
            adapter = showcaseAdapter
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.apply {
            setTitle(R.string.showcase_toolbar_title)
            setTitleTextColor(context.getColorCompat(R.color.new_black))
            // Clearing the icon removes any navigation button from this top-level screen.
            navigationIcon = null
            inflateMenu(R.menu.showcase_action)
            // This handles menu items that have no action view.
            setOnMenuItemClickListener(::onOptionsItemSelected)
        }
        // A menu item with an action view gets taps on that view instead of through the menu
        // listener, so each action view is wired to the same presenter call directly.
        toolbar.menu.findItem(R.id.action_giphy).actionView?.setOnClickListener { onFirstActionClick(it) }
        toolbar.menu.findItem(R.id.action_notifications).actionView?.setOnClickListener { onSecondActionClick(it) }
    }

    override fun onViewReady() {
        // The order matters: the toolbar menu must be inflated before the badge methods look up
        // its items, and the adapter must exist before the presenter calls showItems.
        setupAppBarListener()
        setupToolbar()
        setupRecycler()
    }

    override fun openScreen(screenTag: String, intentArguments: Bundle) {
        // Unknown tags give null and nothing is opened. For fines, a missing target_item_id reads
        // as 0.
        val destinationFragment = when (screenTag) {
            "tag_fines" -> FinesPagerFragment.newInstance(
                targetItemId = intentArguments.getLong("target_item_id"),
                isOpenNotificationSettings = intentArguments.getBoolean("is_open_notification_settings", false),
                intentArguments = intentArguments
            )
            "tag_taxes" -> TaxesFragment.newInstance()
            "tag_finance" -> FinanceWebFragment.newInstance()
            "tag_insurance" -> InsuranceWebFragment.newInstance()
            else -> null
        }
        destinationFragment?.let {
            // This fragment's arguments are merged into the destination's existing Bundle. If the
            // destination has none, it is given this fragment's Bundle as its arguments.
            it.arguments?.putAll(arguments ?: Bundle.EMPTY) ?: run { it.arguments = arguments }
        }
        destinationFragment?.let { addFragment(fragment = it) }
    }

    override fun openFullScreenStories(source: String) {
        startActivity(FullscreenStoriesActivity.createIntent(requireContext(), source))
    }

    override fun openProfileMenuScreen() {
        // This does nothing when the fragment is not attached to an activity, as do the other
        // activity?.let launches below.
        activity?.let { startActivity(ProfileMenuActivity.createIntent(it)) }
    }

    override fun clearIntentArguments() {
        // Only the hosting activity's intent is touched; when detached there is no activity and
        // nothing is removed.
        activity?.intent?.removeExtra("argument_open_meldetro_flow")
    }

    override fun openCameraMap() {
        activity?.let { startActivity(CameraMapActivity.createIntent(it)) }
    }

    override fun openUrl(url: String) {
        context?.let { UiUtils.openUrlInCustomTab(it, url) }
    }

    override fun openUserNotificationsScreen(deepLinkUrl: String) {
        // The deep link URL is the contract input, and the outcome arrives at the launcher's
        // callback, which refreshes the screen.
        activityResultLauncher.launch(deepLinkUrl)
    }

    override fun openDeeplink(deeplink: String) {
        activity?.let { startActivity(DeepLinkActivity.createIntent(it, deeplink)) }
    }

    override fun openMeldetroScreen() {
        activity?.let { startActivity(MeldetroActivity.createIntent(it)) }
    }

    override fun showItems(items: List<Any?>) {
        // Null entries are dropped before submission, and overscroll is recomputed because the
        // content height may have changed.
        showcaseAdapter.submitItems(items.filterNotNull())
        updateOverScrollMode()
    }

    /**
     * This reveals the notifications item and animates its Lottie view in three steps: a 300 ms
     * fade from alpha 0 to 1, then the Lottie animation plays, and when that ends the badge is set
     * to totalCount.
     */
    override fun showUserNotificationsMenuItem(totalCount: Int) = withBinding {
        toolbar.menu.findItem(R.id.action_notifications).apply {
            isVisible = true
            actionView?.let { actionView ->
                actionView.findViewById<LottieAnimationView>(R.id.itemNotificationPromotionAnimation)?.apply {
                    alpha = 0.0f
                    visibility = View.VISIBLE
                    // The listener is added on every call and is never removed here.
                    addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            setUserNotificationsBadgeCount(totalCount)
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animate().apply {
                        duration = 300
                        alpha(1.0f)
                    }.withEndAction {
                        playAnimation()
                    }
                }
            }
        }
    }

    /**
     * A count of 0 hides the badge. Any other value, such as 3, shows "3" and fades it in from
     * transparent over 300 ms, restarting the fade on every call.
     */
    override fun setUserNotificationsBadgeCount(totalCount: Int) {
        val menuItem = binding.toolbar.menu.findItem(R.id.action_notifications)
        val textView = menuItem?.actionView?.findViewById<TextView>(R.id.item_notifications_badge)
        textView?.apply {
            if (totalCount == 0) {
                visibility = View.GONE
            } else {
                alpha = 0.0f
                visibility = View.VISIBLE
                text = totalCount.toString()
                animate().apply {
                    duration = 300L
                    alpha(1.0f)
                }
            }
        }
    }

    /**
     * Ids other than the two actions fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_giphy -> onFirstActionSelected
            R.id.action_notifications -> onSecondActionSelected
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * with(SupportPresenter) puts bindPresenter, a member extension declared on that object, into
     * scope. Both presenters are obtained through the moxyPresenter delegates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // associate the support presenter with the showcase presenter
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    override fun onStart() {
        super.onStart()
        // While started, the status bar matches the expanded app bar colour.
        setFragmentStatusBarColor(R.color.new_gray_4)
    }

    override fun onStop() {
        // The colour is restored before super.onStop() runs.
        setFragmentStatusBarColor(R.color.new_gray)
        super.onStop()
    }

    /**
     * This re-sends the current arguments to the presenter and has it process them again, so
     * changes to this fragment's arguments take effect.
     */
    fun reloadShowcase() {
        presenter.setArguments(arguments ?: Bundle.EMPTY)
        presenter.processArguments()
    }

    companion object {
    }

    /**
     * moxyPresenter calls this factory when it needs a SupportPresenter, and each invocation asks
     * App.component for one.
     */
    private object SupportPresenterProvider : () -> SupportPresenter {
        override fun invoke(): SupportPresenter {
            return App.component.supportPresenter()
        }
    }
}
