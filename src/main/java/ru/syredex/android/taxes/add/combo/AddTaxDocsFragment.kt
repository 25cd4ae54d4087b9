/*
 * The ViewPager2 pages and tab titles come from the presenter through setPages, and each page's
 * TaxDocType chooses both its fragment and its title. onViewCreated wires the toolbar, the child
 * result listener and the page callback so that clicks, tab results and page changes all reach
 * AddTaxDocsPresenter. The presenter answers through the TaxesMainView methods to switch tabs,
 * animate, navigate or show errors. The args are read lazily from the arguments bundle and handed
 * to the presenter when Moxy creates it. setPages, the adapter and selectTab all share the pages
 * list.
 */
package ru.syredex.android.taxes.add.combo

import android.os.Bundle
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.args.BundleProvider
import app.common.UiUtils
import app.form.AddPassportFragment
import app.inn.InnFragment
import app.inn.PassportSearchHelpDialog
import app.taxes.main.TaxesMainView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ge.snils.SnilsFragment
import kotlinx.parcelize.Parcelize
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.pager.AddTaxDocsPagerItem
import tax.uin.AddByUinFragment

/**
 * Adds a document for the tax search: one tab each for INN, passport, SNILS and UIN. The tabs'
 * fragments report under "request_key_tax_docs" on this fragment's child fragment manager.
 */
class AddTaxDocsFragment : MvpAppCompatFragment(), TaxesMainView {

    /**
     * The args are read once, on first access. On API 33 and up the typed getParcelable is used;
     * below that, the untyped one is used. A missing or wrongly typed value falls back to default
     * AddTaxDocsArgs, while a fragment with no arguments bundle at all makes requireArguments
     * throw.
     */
    private val args: AddTaxDocsArgs by lazy {
        val arguments = requireArguments()
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(ARGS_KEY, AddTaxDocsArgs::class.java)
        } else {
            @Suppress("DEPRECATION") arguments.getParcelable(ARGS_KEY)
        }
        parcelable as? AddTaxDocsArgs ?: AddTaxDocsArgs()
    }

    /**
     * The arguments are set inside the factory, so they are already in place when Moxy hands out
     * the presenter.
     */
    private val presenter: AddTaxDocsPresenter by moxyPresenter {
        App.appComponent.addTaxDocsPresenter().apply { arguments = args }
    }

    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    private var pages: List<AddTaxDocsPagerItem> = emptyList()

    /**
     * These views are looked up on every access, so they may only be used while the view exists;
     * otherwise requireView throws.
     */
    private val toolbar: Toolbar get() = requireView().requireViewById(R.id.toolbar)
    private val tabs: TabLayout get() = requireView().requireViewById(R.id.tab_layout)
    private val pager: ViewPager2 get() = requireView().requireViewById(R.id.view_pager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading both presenter delegates here, after super.onCreate, makes Moxy supply both
        // presenters before any view is built.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_tax_docs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.tax_documents_add_title)
        // Back goes through the activity's OnBackPressedDispatcher, so any registered back
        // callbacks run first. Nothing happens when the fragment is detached.
        toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        toolbar.inflateMenu(R.menu.menu_fine_details)
        toolbar.menu.findItem(R.id.action_info)?.isVisible = true
        // The listener returns true (handled) only for the info item, which also asks the
        // presenter for help. Every other item returns false.
        toolbar.setOnMenuItemClickListener { item ->
            (item.itemId == R.id.action_info).also { if (it) presenter.onHelpClick() }
        }
        // Being tied to viewLifecycleOwner, this listener is dropped with the view and set up
        // again for the next view.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_TAX_DOCS, viewLifecycleOwner) { key, data ->
            presenter.onFragmentResult(key, data)
        }
        // Every page change reports the new position to the presenter, including changes made by
        // selectTab.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = presenter.onTabSelected(position)
        })
    }

    override fun setPages(pages: List<*>) {
        // Items of other types are dropped, so positions refer to the filtered list. Each call
        // makes a new adapter and a new mediator.
        this.pages = pages.filterIsInstance<AddTaxDocsPagerItem>()
        // FragmentStateAdapter(this) keeps the page fragments in this fragment's child fragment
        // manager, which is where the request-key listener hears them. The adapter reads pages at
        // call time.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = this@AddTaxDocsFragment.pages.size
            override fun createFragment(position: Int): Fragment = createPage(this@AddTaxDocsFragment.pages[position].type)
        }
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(titleOf(this.pages[position].type))
        }.attach()
    }

    /**
     * Every page is created with true. Because the when is exhaustive, a new TaxDocType value
     * needs a branch both here and in titleOf.
     */
    private fun createPage(type: TaxDocType): Fragment = when (type) {
        TaxDocType.INN -> InnFragment.newInstance(true)
        TaxDocType.PASSPORT -> AddPassportFragment.newInstance(true)
        TaxDocType.SNILS -> SnilsFragment.newInstance(true)
        TaxDocType.UIN -> AddByUinFragment.newInstance(true)
    }

    private fun titleOf(type: TaxDocType): Int = when (type) {
        TaxDocType.INN -> R.string.tax_documents_tab_inn
        TaxDocType.PASSPORT -> R.string.tax_documents_tab_passport
        TaxDocType.SNILS -> R.string.tax_documents_tab_snils
        TaxDocType.UIN -> R.string.tax_documents_tab_uin
    }

    /**
     * For example, with pages [INN, PASSPORT, SNILS, UIN], SNILS gives position 2, which is shown
     * without animation. A type not among the pages gives -1, and nothing changes.
     */
    override fun selectTab(taxDocType: TaxDocType) {
        val position = pages.indexOfFirst { it.type == taxDocType }
        if (position >= 0) pager.setCurrentItem(position, false)
    }

    /** The promo banners of this screen are not shown. */
    override fun setBanners(banners: List<*>) = Unit

    override fun openMainScreen() {
        // When the fragment is detached, nothing happens; otherwise MainActivity opens with
        // "tag_taxes" and this activity finishes.
        val activity = activity ?: return
        startActivity(MainActivity.createIntent(activity, "tag_taxes"))
        activity.finish()
    }

    override fun showTaxesHelpDialog() {
        PassportSearchHelpDialog.newInstance(true).show(childFragmentManager, null)
    }

    override fun showBackArrow(show: Boolean) {
        // With no icon, the toolbar shows no back button, although its click listener stays set.
        if (show) toolbar.setNavigationIcon(R.drawable.ic_left_arrow) else toolbar.navigationIcon = null
    }

    /** Slides the tabs a little to show that there are more of them. */
    override fun showTabsAnimation() {
        // The tabs move left by an eighth of their width over 300 ms, then back to 0 over another
        // 300 ms. For example, a tab strip 800 px wide moves to -100 px.
        tabs.animate().translationX(-tabs.width / 8f).setDuration(300L)
            .withEndAction { tabs.animate().translationX(0f).setDuration(300L).start() }
            .start()
    }

    override fun updatePagerHeight() {
        pager.requestLayout()
    }

    override fun hideKeyboard() {
        activity?.let { UiUtils.hideKeyboard(it) }
    }

    override fun scrollToTop() {
        // Throws if the layout has no R.id.scroll_view.
        requireView().requireViewById<NestedScrollView>(R.id.scroll_view).scrollTo(0, 0)
    }

    /**
     * This screen has no display for the loading and content states.
     */
    override fun showLoading() = Unit

    override fun showContent() = Unit

    /**
     * requireContext throws when the fragment is detached.
     */
    override fun showError(payload: Bundle) = UiUtils.showErrorFromBundle(requireContext(), payload)

    companion object {
        // The caller must put AddTaxDocsArgs under this same key, or the defaults are used.
        private const val ARGS_KEY = "args_key"
        // This key is shared with the tab fragments; if only one side changes it, their results
        // stop arriving.
        private const val REQUEST_KEY_TAX_DOCS = "request_key_tax_docs"

        /**
         * additionalData carries the push extras of the screen; docType is the tab to open first.
         */
        @Parcelize
        data class AddTaxDocsArgs(
            val additionalData: Bundle = bundleOf(),
            val isRegistration: Boolean = false,
            val isShowBackArrow: Boolean = false,
            val docType: TaxDocType? = null,
        ) : Parcelable, BundleProvider {
            /**
             * Returns the same value as docType.
             */
            val addType: TaxDocType? get() = docType

            /**
             * Only additionalData is exposed as the screen's bundle; the other fields are left
             * out.
             */
            override fun toBundle(): Bundle = additionalData
        }
    }
}
