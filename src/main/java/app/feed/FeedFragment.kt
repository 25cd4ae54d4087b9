/*
 * Shows a feed of widgets in a pull-to-refresh list and acts as the passive view of a Moxy
 * FeedPresenter. User input is forwarded to the presenter: menu items, toolbar action views, pull
 * gestures, scrolls, widget actions, and fragment or activity results. The presenter calls the
 * view methods back to switch between loading placeholders, an error panel and the widget list, to
 * update toolbar badges, to open dialogs or to start other screens. The layout has three areas
 * (the recycler list, the error content panel and a footer of shimmer placeholders), and the state
 * methods set their visibilities together. onBindViews must run before presenter callbacks that
 * touch widgetAdapter or pullToRefreshView, because both are lateinit.
 */
package app.feed

import android.animation.Animator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.UrlOpener
import app.common.dialogs.ConfirmDialog
import adapters3.SpacingItemDecoration
import app.dialogs.ErrorDialogFragment
import app.feed.disablednotifications.DisabledNotificationsDialog
import app.feedback.ReviewBottomDialog
import app.form.view.CollectEmailFragment
import app.list.DelegateAdapter
import app.menu.DocumentType
import app.brararen.GalmelorWidgetSettingsDialog
import app.ui.binding.RefreshListBinding
import galmevo.WebBottomSheetLayout
import com.airbnb.lottie.LottieAnimationView
import feed.galmelor.dialogs.DisableNotificationsDialog
import feed.galmelor.dialogs.GalmelorInfoDialog
import moxy.ktx.moxyPresenter
import organization2.BottomAddingDialog
import galmelor.dialog.AddCarOrPolicyDialog
import popup.PopupFactory
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.webview.FullscreenWebViewActivity
import ru.syredex.android.common.ui.widget.RefreshHeaderView
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.FeedPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsContract
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.profile.ProfileMenuActivity
import ru.syredex.android.profile.top.ProfilePresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.support.SupportPresenter
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.uin.RenbeLixActivity

class FeedFragment : BaseViewBindingFragment<RefreshListBinding>(), GalmelorMainView {

    /**
     * Moxy builds the presenter lazily. handleArguments runs only when a new presenter is created,
     * before it is returned, and gets Bundle.EMPTY when the fragment has no arguments, so it never
     * receives null.
     */
    private val presenter: FeedPresenter by moxyPresenter {
        val presenter = App.appComponent().feedPresenter()
        presenter.handleArguments(arguments ?: Bundle.EMPTY)

        presenter
    }
    private val supportPresenter: SupportPresenter by moxyPresenter { App.appComponent().supportPresenter() }

    private lateinit var pullToRefreshView: RefreshHeaderView
    private lateinit var widgetAdapter: DelegateAdapter
    private var externalLinkOpener: UrlOpener? = null

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. Whatever the user notifications screen returns, the presenter is
     * asked to reload.
     */
    private val userNotificationsLauncher =
        registerForActivityResult(UserNotificationsContract()) {
            presenter.onReloadRequested()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate, so the support presenter is attached to the feed presenter before any
        // view is bound.
        presenter.bindSupportPresenter(supportPresenter)

        // The callback given to UrlOpener turns the syncing state on, and onResume sets it back to
        // false.
        externalLinkOpener = UrlOpener(this) {
            presenter.setSyncingState(true)
        }

        // Only a true flag under the extra key starts syncing. A missing key reads as false and is
        // ignored.
        setFragmentResultListener("update_widget_list_request_key") { _, bundle ->
            if (bundle.getBoolean("update_widget_list_extra_key")) {
                presenter.setSyncingState(true)
            }
        }

        // The whole result bundle is passed on unparsed, and the presenter does the reading.
        setFragmentResultListener("choose_vehicle_plate_request_key") { _, bundle ->
            presenter.onRestoreResult(bundle)
        }

        // The result bundle is ignored; any result opens the support page.
        setFragmentResultListener("add_policy_request_key") { _, _ ->
            presenter.onPolicyAdded()
        }
    }

    /**
     * Order matters here. setupPullToRefreshView creates the header that setupRefreshLayout
     * installs, so swapping them throws UninitializedPropertyAccessException on the lateinit
     * field.
     */
    override fun onBindViews(view: View): Unit = with(binding) {
        setupToolbar()
        setupWidgetList()
        setupPullToRefreshView()
        setupRefreshLayout()
        setupAddButton()

        // A tap on the error panel asks the presenter to sync again.
        contentBinding.root.setOnClickListener { presenter.setSyncingState(true) }
    }

    private fun setupAddButton() {
        // The whole bonuses header is the tap target.
        binding.headerBinding.root.setOnClickListener { presenter.onBonusesClick() }
    }

    private fun setupToolbar(): Unit = with(binding.toolbar) {
        setNavigationIcon(null)
        inflateMenu(R.menu.menu_feed)
        setOnMenuItemClickListener(::onOptionsItemSelected)

        registerBottomAddingListener()

        // Items with a custom action view get click listeners on that view, calling the same
        // presenter methods as the matching branches of onOptionsItemSelected. The null-safe call
        // skips an item that has no action view.
        with(menu.findItem(R.id.action_notifications).actionView) {
            this?.setOnClickListener { presenter.onProfileMenuClick() }
        }

        with(menu.findItem(R.id.action_settings).actionView) {
            this?.setOnClickListener { presenter.onUserNotificationsClick() }
        }
    }

    private fun registerBottomAddingListener() {
        // Listens on parentFragmentManager, where showInfoDialog shows BottomAddingDialog. Passing
        // this fragment as lifecycle owner ties the listener to it, and a missing or wrongly typed
        // result becomes null and is ignored.
        parentFragmentManager.setFragmentResultListener(
            "request_key_bottom_adding",
            this@FeedFragment,
        ) { _, bundle ->
            // The typed getParcelable overload exists only from API 33
            val result: ProfilePresenter.AddingResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "arg_bottom_adding_result",
                    ProfilePresenter.AddingResult::class.java
                )
            } else {
                // The untyped read is cast with as?, so a parcelable of another type becomes null
                // instead of throwing ClassCastException.
                bundle.getParcelable<Parcelable>(
                    "arg_bottom_adding_result"
                ) as? ProfilePresenter.AddingResult
            }
            result?.let { presenter.onAddingResult(it) }
        }
    }

    private fun setupPullToRefreshView() {
        pullToRefreshView = RefreshHeaderView(requireContext())
        pullToRefreshView.setType(RefreshHeaderView.HeaderType.FEED)
    }

    private fun setupRefreshLayout() = with(binding.refreshLayout) {
        // A pull gesture starts the sync, and setRefreshing(false) later ends the header
        // animation.
        setOnRefreshListener { presenter.onSyncStarted() }
        setRefreshHeader(pullToRefreshView)
        setHeaderMaxDragRate(2f)
    }

    private fun setupWidgetList() = with(binding.recyclerView) {
        // Snap scrolls last 1500 ms and ease out with a DecelerateInterpolator factor of 2.5,
        // which slows the end of the motion more sharply than the default factor of 1.
        val snappyLayoutManager = SnappyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        snappyLayoutManager.setSnapDuration(1500)
        snappyLayoutManager.setSnapInterpolator(DecelerateInterpolator(2.5f))

        // Widgets report their actions through this callback, and the fragment only relays them to
        // the presenter.
        widgetAdapter = DelegateAdapter { item, args -> presenter.onWidgetAction(item, args as Bundle) }

        layoutManager = snappyLayoutManager
        adapter = widgetAdapter

        addItemDecoration(SpacingItemDecoration(R.dimen.margin_8x))

        // Visible positions are reported on every scroll callback, so one fling can send the same
        // positions many times and the presenter receives repeats.
        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    reportVisibleItems(recyclerView)
                }
            }
        )
    }

    /**
     * The footer holds the loading placeholders. If it is visible, it fades out over 150 ms and
     * the list appears only in the end action, so the two never overlap. Alpha is reset to 1 after
     * hiding; otherwise the next showLoading would make it visible but fully transparent.
     */
    private fun hideBannerAndShowWidgets(binding: RefreshListBinding) = with(binding) {
        if (footerBinding.root.isVisible) {
            footerBinding.root.animate()
                .setDuration(150)
                .alpha(0f)
                .withEndAction {
                    footerBinding.root.isVisible = false
                    footerBinding.root.alpha = 1f
                    showWidgetList(binding)
                }
        } else {
            showWidgetList(binding)
        }
    }

    /**
     * The fade-in runs only when the list is hidden, and alpha is zeroed before it is made visible
     * so it does not flash at full opacity. An already visible list is left alone, so repeated
     * showContent calls do not restart the animation.
     */
    private fun showWidgetList(binding: RefreshListBinding) = with(binding) {
        if (!recyclerView.isVisible) {
            recyclerView.alpha = 0f
            recyclerView.isVisible = true

            recyclerView.animate().setDuration(150).alpha(1f)
        }
    }

    // Passes the adapter positions currently on screen to the presenter
    private fun reportVisibleItems(view: RecyclerView) = with(view) {
        // The cast requires the layout manager installed in setupWidgetList to be a
        // LinearLayoutManager.
        val manager = layoutManager as LinearLayoutManager
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        val lastVisiblePosition = manager.findLastVisibleItemPosition()

        val positions = mutableListOf<Int>()
        // With no items, both finders return RecyclerView.NO_POSITION (-1): the start clamps to 0,
        // the range 0..-1 is empty, and an empty list is sent. With first 2 and last 5, the list
        // is [2, 3, 4, 5].
        for (position in maxOf(firstVisiblePosition, 0)..lastVisiblePosition) {
            positions.add(position)
        }

        presenter.markPositionsShown(positions)
    }

    /**
     * These menu helpers return true so the toolbar treats the click as consumed.
     */
    private fun onUserNotificationsClick(): Boolean {
        presenter.onUserNotificationsClick()
        return true
    }

    private fun showInfoDialog(): Boolean {
        BottomAddingDialog.newInstance(R.string.feed_bottom_adding_title)
            .show(parentFragmentManager, null)
        return true
    }

    private fun onProfileMenuClick(): Boolean {
        presenter.onProfileMenuClick()
        return true
    }

    /**
     * Without a context nothing starts, but the click still counts as handled.
     */
    private fun openRenbeLix(): Boolean {
        context?.let { startActivity(RenbeLixActivity.createIntent(it)) }
        return true
    }

    override fun openReviewDialog(reviewInfo: Result.ReviewSuccess) {
        ReviewBottomDialog.newInstance(reviewInfo).show(childFragmentManager, null)
    }

    override fun showDisabledNotificationsDialog(carNumbers: List<String>) {
        DisabledNotificationsDialog.newInstance(carNumbers).show(parentFragmentManager, null)
    }

    /**
     * A null popup shows nothing. Otherwise the popup is built from its content and show/close
     * events and shown under an empty tag.
     */
    override fun showPopups(popup: ScreenPopup?) {
        popup?.let {
            PopupFactory.createPopup(it.content, it.eventOnShow, it.eventOnClose)
                .show(parentFragmentManager, "")
        }
    }

    /**
     * Because let is inline, url ?: return exits openFullscreenWebView itself, so a null URL
     * starts nothing. A fragment without a context also starts nothing.
     */
    override fun openFullscreenWebView(url: String?) {
        context?.let {
            startActivity(FullscreenWebViewActivity.createIntent(it, url ?: return))
        }
    }

    override fun openUserNotificationsScreen(value: String?) {
        userNotificationsLauncher.launch(value)
    }

    /**
     * notifyDataSetChanged redraws every row after submitList. Visible positions are then reported
     * at once instead of waiting for the user to scroll.
     */
    override fun showWidgets(widgets: List<Any>) {
        widgetAdapter.submitList(widgets)
        widgetAdapter.notifyDataSetChanged()
        reportVisibleItems(binding.recyclerView)
    }

    override fun openUrl(url: String?) {
        // The arguments are evaluated only when externalLinkOpener is non-null; otherwise nothing
        // happens. A null URL returns early.
        externalLinkOpener?.open(requireContext(), url ?: return)
    }

    override fun openWebViewDialog(url: String?) {
        WebBottomSheetLayout(requireActivity()).loadUrl(url ?: return)
    }

    override fun openDeeplink(deeplink: String?) {
        activity?.let {
            startActivity(DeepLinkActivity.createIntent(it, deeplink ?: return))
        }
    }

    /**
     * Fills the error panel with the icon and title, disables pulling and shows the panel. When
     * disableCounter is true, the list is hidden and the footer stays visible with its shimmer
     * stopped, as a static backdrop. When false, the list is made visible and the footer hidden.
     */
    override fun showError(
        @DrawableRes icon: Int,
        title: String?,
        disableCounter: Boolean
    ) {
        binding.contentBinding.imageView.setImageResource(icon)
        binding.contentBinding.titleText.text = title

        binding.recyclerView.isGone = disableCounter || false

        // setRefreshEnabled(false) only turns off the refresh gesture, so isEnabled is cleared
        // separately to disable the whole layout.
        setRefreshEnabled(false)
        binding.refreshLayout.isEnabled = false

        binding.contentBinding.root.isVisible = true
        binding.footerBinding.root.isGone = !disableCounter

        if (disableCounter) {
            binding.footerBinding.firstCard.shimmerLayout.hideShimmer()
            binding.footerBinding.secondCard.shimmerLayout.hideShimmer()
            binding.footerBinding.firstItem.shimmerLayout.hideShimmer()
            binding.footerBinding.secondItem.shimmerLayout.hideShimmer()
            binding.footerBinding.thirdItem.shimmerLayout.hideShimmer()
        }
    }

    /**
     * Re-enables the layout that showError and showLoading disabled and hides the error panel. It
     * then leaves the footer-to-list transition to hideBannerAndShowWidgets.
     */
    override fun showContent() {
        binding.refreshLayout.isEnabled = true
        binding.contentBinding.root.isVisible = false

        hideBannerAndShowWidgets(binding)
    }

    override fun setIsShowQrScanIcon(isVisible: Boolean) {
        // Targets the action_add item, whose click opens RenbeLixActivity.
        binding.toolbar.menu.findItem(R.id.action_add).isVisible = isVisible
    }

    /**
     * TRANSPORT, DL and ORGANIZATION open AddingActivity with the same type. INN, PASSPORT and
     * SNILS open AddTaxDocsActivity with the matching TaxDocType. Any other type throws
     * IllegalArgumentException, and without a context nothing starts.
     */
    override fun openAdding(type: DocumentType) {
        val context = context ?: return
        val intent = when (type) {
            DocumentType.TRANSPORT -> AddingActivity.createIntent(
                context,
                type = DocumentType.TRANSPORT
            )
            DocumentType.DL -> AddingActivity.createIntent(
                context,
                type = DocumentType.DL
            )
            DocumentType.INN -> AddTaxDocsActivity.createIntent(
                context,
                addType = TaxDocType.INN
            )
            DocumentType.PASSPORT -> AddTaxDocsActivity.createIntent(
                context,
                addType = TaxDocType.PASSPORT
            )
            DocumentType.ORGANIZATION -> AddingActivity.createIntent(
                context,
                type = DocumentType.ORGANIZATION
            )
            DocumentType.SNILS -> AddTaxDocsActivity.createIntent(
                context,
                addType = TaxDocType.SNILS
            )
            else -> throw IllegalArgumentException("Unsupported DocumentType")
        }
        startActivity(intent)
    }

    /**
     * true hides the list and error panel, shows the footer with running shimmer and disables the
     * whole refresh layout. false hides the footer, shows the list without animation and
     * re-enables pulling.
     */
    override fun showLoading(isVisible: Boolean) {
        with(binding) {
            recyclerView.isGone = isVisible
            contentBinding.root.isVisible = false
            footerBinding.root.isVisible = isVisible

            if (isVisible) {
                refreshLayout.isEnabled = false

                footerBinding.firstCard.shimmerLayout.showShimmer(true)
                footerBinding.secondCard.shimmerLayout.showShimmer(true)
                footerBinding.firstItem.shimmerLayout.showShimmer(true)
                footerBinding.secondItem.shimmerLayout.showShimmer(true)
                footerBinding.thirdItem.shimmerLayout.showShimmer(true)
            } else {
                setRefreshEnabled(true)
            }
        }
    }

    override fun openProfileMenuScreen() {
        activity?.let { startActivity(ProfileMenuActivity.createIntent(it)) }
    }

    /**
     * Enabling sets both isEnabled and the refresh flag. Disabling clears only the refresh flag
     * and leaves isEnabled as is, which is why callers that need a fully disabled layout also set
     * isEnabled to false.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        with(binding) {
            if (enabled) {
                refreshLayout.isEnabled = true
                refreshLayout.setEnableRefresh(true)
            } else {
                refreshLayout.setEnableRefresh(false)
            }
        }
    }

    override fun setVisibleAddDocumentMenuItem(isVisible: Boolean) {
        // Targets the action_help item, whose click shows BottomAddingDialog through
        // showInfoDialog.
        binding.toolbar.menu.findItem(R.id.action_help)?.isVisible = isVisible
    }

    /**
     * With the header hidden, the toolbar shows feed_stat_title in white. Making the header
     * visible again does not clear that title.
     */
    override fun initToolbarView(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                headerBinding.root.isVisible = true
                titleView.isVisible = true
            } else {
                headerBinding.root.isVisible = false
                titleView.isVisible = false
                toolbar.setTitle(R.string.feed_stat_title)
                toolbar.setTitleTextColor(UiUtils.getColorCompat(toolbar.context, R.color.white))
            }
        }
    }

    override fun setVisibleProfileMenuBadge(isVisible: Boolean) {
        // The badge sits inside the custom action view. If the view or the badge is missing,
        // nothing changes.
        with(binding.toolbar.menu.findItem(R.id.action_notifications).actionView) {
            this?.findViewById<ImageView>(R.id.action_settings_badge)?.isVisible = isVisible
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Shimmer stands in for the count until showBonusesLimit or showBonusesError replaces it.
     */
    override fun showBonusesLoading() = with(binding.headerBinding) {
        flShimmer.isVisible = true
        tvCount.isVisible = false
    }

    /**
     * A count of 0 hides the counter. Any other value, negatives included, is shown as text after
     * a 300 ms fade-in from transparent; for example, 3 shows "3".
     */
    override fun setUserNotificationsBadgeCount(value: Int) {
        withBinding {
            val item = toolbar.menu.findItem(R.id.action_settings)
            (item?.actionView?.findViewById<TextView>(R.id.action_settings_counter))?.let {
                if (value == 0) {
                    it.isVisible = false
                } else {
                    it.alpha = 0f
                    it.isVisible = true
                    it.text = value.toString()
                    it.animate().setDuration(300).alpha(1f)
                }
            }
        }
    }

    /**
     * Fades the Lottie view in over 300 ms and then plays it, and the badge count is applied only
     * when that animation ends. Earlier listeners are removed first, so repeated calls do not
     * stack listeners that each apply an older count.
     */
    override fun showUserNotificationsMenuItem(value: Int) {
        withBinding {
            val item = toolbar.menu.findItem(R.id.action_settings)
            item.isVisible = true

            (item?.actionView)?.let {
                val animationView = it.findViewById<LottieAnimationView>(R.id.animation_view)
                animationView?.let { view ->
                    view.alpha = 0f
                    view.isVisible = true
                    view.removeAllAnimatorListeners()
                    view.addAnimatorListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                setUserNotificationsBadgeCount(value)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        }
                    )
                    view.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .withEndAction {
                            view.playAnimation()
                        }
                }
            }
        }
    }

    /**
     * The shimmer is replaced by the common no-data text.
     */
    override fun showBonusesError() {
        with(binding.headerBinding) {
            flShimmer.isVisible = false
            tvCount.setText(R.string.common_no_data)
            tvCount.isVisible = true
        }
    }

    /**
     * The value is formatted by UiUtils.formatRubles, and the shimmer gives way to the text.
     */
    override fun showBonusesLimit(value: Long) {
        with(binding.headerBinding) {
            tvCount.text = UiUtils.formatRubles(value)
            flShimmer.isVisible = false
            tvCount.isVisible = true
        }
    }

    /**
     * Known ids delegate to helpers that return true. Unknown ids fall back to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                onUserNotificationsClick()
            }
            R.id.action_add -> {
                openRenbeLix()
            }
            R.id.action_help -> {
                showInfoDialog()
            }
            R.id.action_notifications -> {
                onProfileMenuClick()
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun showGalmelorSettingsDialog(args: GalmelorWidgetSettingsArgs) {
        GalmelorWidgetSettingsDialog.newInstance(args)
            .show(parentFragmentManager, null)
    }

    override fun showElreRel() {
        ConfirmDialog().show(parentFragmentManager, null)
    }

    override fun showBottomSheetError() {
        ErrorDialogFragment().show(parentFragmentManager, null)
    }

    override fun showCollectEmailDialog() {
        CollectEmailFragment.newInstance(
            title = getString(R.string.feed_galmelor_email_collector_title),
            subtitle = getString(R.string.feed_galmelor_email_collector_description)
        ).show(parentFragmentManager, null)
    }

    /**
     * Each resume asks the presenter to check for a pending review prompt and resets the syncing
     * state to false.
     */
    override fun onResume() {
        super.onResume()

        presenter.checkReviewRequest()
        presenter.setSyncingState(false)
    }

    /**
     * Null numbers become empty strings before the dialog is created.
     */
    override fun showGalmelorInfoDialog(carNumber: String?, policyNumber: String?) {
        GalmelorInfoDialog.newInstance(carNumber.orEmpty(), policyNumber.orEmpty())
            .show(parentFragmentManager, null)
    }

    override fun showDisableNotificationsDialog(selectedCarNumber: String?, carNumbers: List<String>) {
        DisableNotificationsDialog.newInstance(selectedCarNumber.orEmpty(), carNumbers)
            .show(parentFragmentManager, null)
    }

    /**
     * Reuses openAdding, so a type it does not support throws the same IllegalArgumentException.
     */
    override fun showDocumentAdded(type: DocumentType) = openAdding(type)

    override fun setBonusesVisible(visible: Boolean) {
        binding.headerBinding.root.isVisible = visible
    }

    override fun showPolicyInvalidated() {
        elrerel.ElreRel().show(parentFragmentManager, null)
    }

    override fun reload() {
        // Asks the presenter to sync instead of touching the list directly.
        presenter.setSyncingState(true)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // Only stopping is handled. A true value does nothing, since refreshing starts from the
        // pull gesture wired in setupRefreshLayout.
        if (!isRefreshing) binding.refreshLayout.finishRefresh()
    }

    override fun setNotificationsButtonHidden(hidden: Boolean) {
        // action_settings is the item whose clicks go to onUserNotificationsClick, so hidden=true
        // hides that entry.
        binding.toolbar.menu.findItem(R.id.action_settings)?.isVisible = !hidden
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RefreshListBinding.inflate(inflater, container, false)

    override fun showAddCarOrPolicyDialog(vehiclePlates: List<String>) {
        AddCarOrPolicyDialog.newInstance(vehiclePlates).show(parentFragmentManager, null)
    }

    companion object
}
