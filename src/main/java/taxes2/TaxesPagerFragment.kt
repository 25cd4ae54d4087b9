/*
 * Runs a tax documents screen that shows one pager page per document, with tabs, a toolbar search
 * mode, pull-to-refresh, a summary header card, error and empty views, and popups, all driven by a
 * Moxy presenter. The fragment forwards clicks, text edits, page selections, adding results and
 * resume events to the presenter, and the presenter calls the view methods back to fill pages,
 * counts, errors and navigation. initViews must build the adapter before setupPager attaches it to
 * the pager and tab mediator. Tab positions index the adapter's document list, so tabs and
 * documents must keep the same order.
 */
package taxes2

import app.uin.AboutTaxesDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import app.base4.BaseViewBindingFragment
import organization2.BottomAddingDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.TextChangeWatcher
import app.common.UiUtils
import app.ui.binding.MainScreenBinding
import app.ui.binding.ShimmerCardBinding
import extensions.hasNotificationExtra
import xe.matchesDocument
import app.menu.DocumentType
import moxy.ktx.moxyPresenter
import app.onboarding.BackPressHandler
import popup.PopupFactory
import app.feedback.ReviewBottomDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.ui.webview.FullscreenWebViewActivity
import ru.syredex.android.common.ui.widget.RefreshHeaderView
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.profile.top.ProfilePresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsScreen
import ru.syredex.android.taxes.pager.TaxesPagerPresenter
import zenrotix.ZenroTixFragment
import app.taxes.welcome.TaxesWelcomeFragment

class TaxesPagerFragment : BaseViewBindingFragment<MainScreenBinding>(), TaxesPagerView, BackPressHandler {

    /**
     * Moxy runs this lambda once, when it creates the presenter, seeding its fields from the
     * fragment arguments; a missing string becomes "" through orEmpty, and a missing boolean or
     * null arguments gives false.
     */
    val presenter: TaxesPagerPresenter by moxyPresenter {
        App.appComponent.taxesPagerPresenter().apply {
            pendingSelectNumber = arguments?.getString("extra_added_doc_number").orEmpty()
            selectedNumber = arguments?.getString("extra_deeplink_doc_number").orEmpty()
            initialLoadDone = arguments?.getBoolean("extra_is_from_show_hidden_inns") ?: false
            hasDocuments = arguments?.getBoolean("extra_is_registration_flow") ?: false
            reviewRequested = arguments?.getBoolean("extra_payment_from_success") ?: false
            reviewInProgress = arguments?.hasNotificationExtra() ?: false
        }
    }

    /**
     * Set in initViews and used only as the refresh layout's header view.
     */
    private lateinit var pullToRefreshView: RefreshHeaderView

    /**
     * Assigned in initViews before setupPager; as a lateinit, any view callback reaching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var taxesPagerAdapter: TaxDocumentsAdapter

    /**
     * Replaces what the parent manager holds in the rb_nav_web container; the commit adds no back
     * stack entry.
     */
    private fun showFragment(fragment: Fragment) {
        parentFragmentManager.commit {
            replace(R.id.rb_nav_web, fragment)
        }
    }

    /**
     * Does nothing when the position has no tab or the tab never got a badge, since both lookups
     * may be null.
     */
    private fun clearTabBadge(position: Int) {
        val tab = binding.tabLayout.getTabAt(position)
        tab?.badge?.isVisible = false
    }

    /**
     * A document of any other subtype gets null, and showDocs then leaves that tab's icon as it
     * is.
     */
    private fun getDocumentIconRes(document: TaxDocument): Int? = when (document) {
        is Inn -> R.drawable.tax_doc_inn
        is Passport -> R.drawable.tax_doc_passport
        is Snils -> R.drawable.tax_doc_snils
        else -> null
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding =
        MainScreenBinding.inflate(inflater, container, false)

    /**
     * The click handlers map as written: help calls onHelpClicked, the search icon calls
     * onAddDocumentClicked and the add icon opens the info dialog.
     */
    override fun View.initViews() {
        with(binding) {
            tvToolbarTitle.setText(R.string.taxes_title)
            ivHelp.setOnClickListener { presenter.onHelpClicked() }
            ivSearch.setOnClickListener { presenter.onAddDocumentClicked() }
            ivAdd.setOnClickListener { showInfoDialog() }
        }
        registerAddingResultListener()
        binding.etSearch.setHint(R.string.search_in_taxes_description)
        // Every edit of the search field reaches the presenter with the text before, the old and
        // new parts and the text after the change, including edits made in code such as
        // closeSearch clearing the field.
        binding.etSearch.addTextChangedListener(TextChangeWatcher(binding.etSearch) { _, before, old, new, after ->
            presenter.onTextChanged(before, old, new, after)
        })

        // Only the keyboard's search action is consumed: the field loses focus and the keyboard
        // hides; any other action returns false so the default handling runs.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.clearFocus()
                this@initViews.context?.let { UiUtils.hideKeyboard(it, binding.etSearch) }
                true
            } else {
                false
            }
        }

        binding.ivSearchClose.setOnClickListener { presenter.onRetryFeature() }
        binding.headerBinding.actionButton.setOnClickListener { presenter.onPullToRefresh() }

        // The header is typed for taxes before the refresh layout takes it, and a pull then
        // reaches the presenter as onReloadClick.
        pullToRefreshView = RefreshHeaderView(this@initViews.context).apply {
            setType(RefreshHeaderView.HeaderType.TAXES)
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.onReloadClick()
        }
        binding.refreshLayout.setRefreshHeader(pullToRefreshView)
        binding.refreshLayout.setDragRate(2f)

        // Tapping the summary header card reports to the presenter that the sync result was seen.
        binding.pagerBinding.root.setOnClickListener {
            presenter.onSyncResultShown()
        }

        taxesPagerAdapter = TaxDocumentsAdapter(this@TaxesPagerFragment)

        setupPager()
    }

    private fun getAppToolbar() = binding.appToolbar

    private fun showInfoDialog() {
        val dialog = BottomAddingDialog.newInstance(R.string.taxes_about_tax_service_description)
        dialog.show(parentFragmentManager, null)
    }

    /**
     * The listener is bound to this fragment's lifecycle and takes results under
     * "request_key_bottom_adding". API 33 and later read the Parcelable with a typed call; older
     * versions cast it, so a missing or differently typed value is null and is ignored.
     */
    private fun registerAddingResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "request_key_bottom_adding",
            this
        ) { _, args ->
            val addingResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("arg_bottom_adding_result", ProfilePresenter.AddingResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("arg_bottom_adding_result") as? ProfilePresenter.AddingResult
            }

            if (addingResult != null) {
                presenter.onDocumentAdded(addingResult)
            }
        }
    }

    /**
     * Hands this fragment's own arguments Bundle to the new fragment, so the deeplink and
     * added-document extras pass through.
     */
    override fun openDocsFragment() {
        parentFragmentManager.commit {
            replace(
                R.id.rb_nav_web,
                ZenroTixFragment().apply {
                    arguments = this@TaxesPagerFragment.arguments
                }
            )
        }
    }

    override fun openWelcomeFragment() {
        showFragment(TaxesWelcomeFragment())
    }

    /**
     * ViewPager2 fires onPageSelected when the item changes, so this also reaches
     * presenter.onDocumentSelected and clears that tab's badge.
     */
    override fun selectPage(position: Int) {
        binding.viewPager.currentItem = position
    }

    private fun setupPager() {
        val pager = binding.viewPager

        pager.adapter = taxesPagerAdapter
        // Keeps up to five pages on each side of the current one attached instead of recreated.
        pager.offscreenPageLimit = 5

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The page position indexes the adapter's document list directly, so the list must
                // match the pages shown; selecting a tab also clears its popup badge.
                val doc = taxesPagerAdapter.getDocuments()[position]
                presenter.onDocumentSelected(doc)
                clearTabBadge(position)
            }
        })

        // The mediator asks the adapter for each tab's title by position and keeps the tabs in
        // step with the adapter once attached.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = taxesPagerAdapter.getDocumentTitle(position)
        }.attach()
    }

    override fun showReviewSuccess(reviewInfo: Result.ReviewSuccess) {
        ReviewBottomDialog.newInstance(reviewInfo)
            .show(childFragmentManager, null)
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            binding.refreshLayout.autoRefresh()
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Entering search switches the app bar to ScrollingViewBehavior, hides the title, icons and
     * header card, shows the input and close icon, and focuses the input with the keyboard raised.
     */
    override fun openSearch() {
        withBinding {
            (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
            tvToolbarTitle.isVisible = false
            ivHelp.isVisible = false
            ivSearch.isVisible = false
            pagerBinding.root.isVisible = false
            ivAdd.isVisible = false
            etSearch.isVisible = true
            ivSearchClose.isVisible = true
            etSearch.requestFocus()
            activity?.let { UiUtils.showKeyboard(it, etSearch) }
        }
    }

    /**
     * Reverses openSearch; the header card returns only when showHeader is true, and clearing the
     * text fires the text watcher, so the presenter sees an empty query.
     */
    override fun closeSearch(showHeader: Boolean) {
        withBinding {
            (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.Behavior()
            tvToolbarTitle.isVisible = true
            ivHelp.isVisible = true
            ivSearch.isVisible = true
            ivAdd.isVisible = true
            etSearch.isVisible = false
            pagerBinding.root.isVisible = showHeader
            ivSearchClose.isVisible = false
            etSearch.setText("")
            etSearch.clearFocus()
            context?.let { UiUtils.hideKeyboard(it, etSearch) }
        }
    }

    /**
     * Back is consumed only while the search input is visible, leaving it to the presenter how
     * search ends.
     */
    override fun interceptBackPress(): Boolean {
        return if (binding.etSearch.isVisible) {
            presenter.onFeatureReady()
            true
        } else {
            false
        }
    }

    /**
     * Each tab takes its icon from the document at the same index. Its badge is created here and
     * hidden at once, since updateTabBadges only toggles badges that already exist.
     */
    override fun showDocs(docs: List<TaxDocument>) {
        taxesPagerAdapter.setDocuments(docs)
        val binding = binding
        for (i in 0..binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.let {
                val icon = getDocumentIconRes(docs[i])
                if (icon != null) {
                    it.setIcon(icon)
                }
                it.orCreateBadge
                it.badge?.isVisible = false
            }
        }
    }

    override fun openAddTaxDocsCombo() {
        showFragment(AddTaxDocsScreen.newInstance())
    }

    /**
     * Returns without action when detached. Transport, licence and organization open
     * AddingActivity, with the licence also passing its full-name label. INN, passport and SNILS
     * open AddTaxDocsActivity with the matching TaxDocType. Any other type throws
     * IllegalArgumentException.
     */
    override fun openAddScreen(type: DocumentType) {
        val ctx = context ?: return

        val intent = when (type) {
            DocumentType.TRANSPORT -> AddingActivity.createIntent(
                context = ctx,
                type = DocumentType.TRANSPORT
            )

            DocumentType.DL -> AddingActivity.createIntent(
                context = ctx,
                type = DocumentType.DL,
                from = getString(R.string.document_driver_license_full)
            )

            DocumentType.ORGANIZATION -> AddingActivity.createIntent(
                context = ctx,
                type = DocumentType.ORGANIZATION
            )

            DocumentType.INN -> AddTaxDocsActivity.createIntent(
                context = ctx,
                addType = TaxDocType.INN
            )

            DocumentType.PASSPORT -> AddTaxDocsActivity.createIntent(
                context = ctx,
                addType = TaxDocType.PASSPORT
            )

            DocumentType.SNILS -> AddTaxDocsActivity.createIntent(
                context = ctx,
                addType = TaxDocType.SNILS
            )

            else -> throw IllegalArgumentException("Unsupported DocumentType")
        }

        startActivity(intent)
    }

    /**
     * The query goes only to page fragments the adapter has cached; pages not created get nothing
     * here.
     */
    override fun search(query: String) {
        val pagerAdapter = taxesPagerAdapter
        for (position in 0..pagerAdapter.itemCount) {
            val fragment = pagerAdapter.getCachedFragment(position)
            fragment?.setSearchQuery(query)
        }
    }

    override fun setTabLayoutVisible(visible: Boolean) {
        binding.tabLayout.isVisible = visible
    }

    /**
     * Hides both the error header and the empty view, while hideErrorLayout below hides only the
     * header.
     */
    override fun hideErrorView() {
        binding.headerBinding.root.isVisible = false
        binding.emptyBinding.root.isVisible = false
    }

    override fun hideErrorLayout() {
        withBinding {
            headerBinding.root.isVisible = false
        }
    }

    /**
     * Shows the empty view and hides the error header.
     */
    override fun showLoadingState() {
        binding.emptyBinding.root.isVisible = true
        binding.headerBinding.root.isVisible = false
    }

    /**
     * Delegates the refresh to the current page's presenter, and does nothing if that page is not
     * cached.
     */
    override fun refreshCurrentPage() {
        taxesPagerAdapter.getCachedFragment(binding.viewPager.currentItem)?.presenter?.onRefreshClicked()
    }

    /**
     * The error code is read untyped, so only an Int equal to 1, 2 or 3 picks those branches; a
     * missing code becomes 0 and falls to else. For example, code 3 with no message shows
     * internal_error_description with the ic_busy icon.
     */
    override fun showError(payload: Bundle) {
        withBinding {
            headerBinding.root.isVisible = true
            emptyBinding.root.isVisible = false
            refreshLayout.finishRefresh()

            @Suppress("DEPRECATION")
            val code = payload.get("bundle_error_code") ?: 0
            val message = payload.getString("bundle_error_message")

            headerBinding.messageText.text = when (code) {
                1 -> getString(R.string.error_server)
                2 -> getString(R.string.no_internet_description)
                3 -> message ?: getString(R.string.internal_error_description)
                else -> getString(R.string.internal_error_description)
            }

            headerBinding.iconImage.setImageResource(
                when (code) {
                    1 -> R.drawable.ic_error
                    2 -> R.drawable.ic_offline
                    3 -> R.drawable.ic_busy
                    else -> R.drawable.ic_blind
                }
            )
        }
    }

    /**
     * Hides the shimmer and shows the count formatted as rubles by UiUtils.formatRubles.
     */
    override fun showCount(count: Long) {
        with(binding.pagerBinding) {
            flShimmer.isVisible = false
            tvCount.text = UiUtils.formatRubles(count)
            tvCount.isVisible = true
        }
    }

    /**
     * Hides the shimmer and shows the no-results text in place of a sum.
     */
    override fun showEmptyCount() {
        with(binding.pagerBinding) {
            flShimmer.isVisible = false
            tvCount.setText(R.string.tax_pages_no_results)
            tvCount.isVisible = true
        }
    }

    /**
     * Shows the loading shimmer in place of the count until showCount or showEmptyCount replaces
     * it.
     */
    override fun showShimmer() {
        with(binding.pagerBinding) {
            flShimmer.isVisible = true
            tvCount.isVisible = false
        }
    }

    override fun showCustomBottomDialog(data: CustomBottomDialogFragment.Data) {
        CustomBottomDialogFragment.newInstance(data)
            .show(parentFragmentManager, "")
    }

    override fun showBottomSheet() {
        val dialog = AboutTaxesDialog()
        dialog.show(parentFragmentManager, null)
    }

    /**
     * A screen popup is shown only when present, with its button labels taken from eventOnShow and
     * eventOnClose; tab badges are updated in every case.
     */
    override fun showPopups(screenPopup: ScreenPopup?, docPopups: List<DocPopup>) {
        screenPopup?.let {

            val popup = PopupFactory.createPopup(
                content = it.content,
                firstButtonLabel = it.eventOnShow,
                secondButtonLabel = it.eventOnClose
            )

            popup.show(parentFragmentManager, "")
        }

        updateTabBadges(docPopups)
    }

    /**
     * Shows a badge on each unselected tab whose document matches any popup document. It never
     * hides a badge, which happens only on page selection and in showDocs.
     */
    private fun updateTabBadges(docPopups: List<DocPopup>) {
        withBinding {
            for (i in 0..tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i) ?: continue
                val doc = taxesPagerAdapter.getDocuments()[i]
                val hasPopup = docPopups.any { doc.matchesDocument(it.document) }
                val isSelected = i == tabLayout.selectedTabPosition

                if (hasPopup && !isSelected) {
                    tab.badge?.isVisible = true
                }
            }
        }
    }

    override fun openUrl(url: String) {
        context?.let { ctx ->
            startActivity(FullscreenWebViewActivity.createIntent(ctx, url))
        }
    }

    /**
     * Besides the card's visibility, moves the header guideline to 0.5 when shown or to 0 when
     * hidden.
     */
    override fun setHeaderVisible(isVisible: Boolean) {
        withBinding {
            pagerBinding.root.isVisible = isVisible
            UiUtils.setConstraintDimension(clToolbar, R.id.guideline_header, if (isVisible) 0.5f else 0f)
        }
    }

    /**
     * The presenter is told on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        presenter.onScreenResumed()
    }

    /**
     * Showing only sets the click listener and leaves the icon as it is; hiding removes the icon
     * but keeps any listener already set.
     */
    override fun setBackButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            getAppToolbar().setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        } else {
            getAppToolbar().navigationIcon = null
        }
    }

    companion object
}

// The screen's names for the views of MainScreenBinding.
private val MainScreenBinding.tvToolbarTitle get() = titleText
private val MainScreenBinding.etSearch get() = searchInput
private val MainScreenBinding.ivAdd get() = iconOne
private val MainScreenBinding.ivHelp get() = iconTwo
private val MainScreenBinding.ivSearch get() = iconThree
private val MainScreenBinding.ivSearchClose get() = iconFour
private val MainScreenBinding.appToolbar get() = toolbar
private val MainScreenBinding.clToolbar get() = contentLayout
/**
 * These aliases are used on pagerBinding, so the header card binding is a ShimmerCardBinding,
 * whose titleText holds the count.
 */
private val ShimmerCardBinding.flShimmer get() = shimmerLayout
private val ShimmerCardBinding.tvCount get() = titleText
