/*
 * Shows the profile menu screen: it builds the toolbar and list rows, forwards every tap and
 * rating change to ProfileMenuPresenter, and carries out the navigation, badge and visibility
 * calls that presenter makes back through MenuView. Three more Moxy presenters supply promo
 * banners, screen configuration and support state, and onCreate ties the promo and support ones to
 * the main presenter. Listeners are set in onViewReady, after the binding is inflated. A screen
 * change replaces base_container with a back-stack entry, starts SettingsActivity, or shows a
 * bottom sheet.
 */
package app.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import app.arguments.addFragment
import promo.BannerBinder
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.navigation.ScreenId
import app.settings.HelpFragment
import app.ui.binding.DetailScreenBinding2
import cardsview.PromoBottomSheet
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.profile.top.ProfileFragment
import ru.syredex.android.profile.top.ProfileMenuPresenter
import ru.syredex.android.settings.SettingsActivity
import ru.syredex.android.support.SupportPresenter
import ui.text.applyFragmentAnimations

internal class ProfileMenuFragment : BaseViewBindingFragment<DetailScreenBinding2>(), MenuView,
    SetupTextsView {

    /**
     * Moxy keys each presenter by its tag string; this lambda builds one with the fragment's
     * arguments, or with an empty Bundle when none were passed.
     */
    private val presenter: ProfileMenuPresenter by MoxyKtxDelegate(
        mvpDelegate,
        "${ProfileMenuPresenter::class.java.name}.presenter"
    ) {
        App.component().profileMenuPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private val promoBannerPresenter: PromoDataPresenter by MoxyKtxDelegate(
        mvpDelegate,
        "${PromoDataPresenter::class.java.name}.presenter"
    ) {
        App.component().promoDataPresenter()
    }

    private val screenConfigPresenter: ScreenConfigPresenter by MoxyKtxDelegate(
        mvpDelegate,
        "${ScreenConfigPresenter::class.java.name}.presenter"
    ) {
        // Created for SCREEN_ID_PROFILE_MENU, not taken from the app component.
        ScreenConfigPresenter.create(ScreenId.SCREEN_ID_PROFILE_MENU)
    }

    private val supportPresenter: SupportPresenter by MoxyKtxDelegate(
        mvpDelegate,
        "${SupportPresenter::class.java.name}.presenter"
    ) {
        App.component().supportPresenter()
    }

    /**
     * Each row and the rating bar forward straight to a presenter method, so the views hold no
     * logic of their own.
     */
    private fun bindClickListeners() {
        binding.fifthItem.setOnClickListener(::onFeedbackClick)
        binding.sixthItem.setOnClickListener(::onDocumentsClick)
        binding.fourthItem.setOnClickListener(::onSettingsClick)
        binding.ratingBar.setOnRatingBarChangeListener(::onRatingChanged)
        binding.secondItem.setOnClickListener(::onRateAppClick)
        binding.thirdItem.setOnClickListener(::onSupportClick)
        binding.fllMeldetroProfile.setOnClickListener(::onShareClick)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener(::onNavigationClick)
            setTitle(R.string.profile_menu__profile_title)
            inflateMenu(R.menu.profile_menu)
            setOnMenuItemClickListener(::onMenuItemSelected)

            // Tapping a menu item's action view does not reach the menu item listener, so the view
            // gets its own listener that reports the same item id.
            val chatMenuItem = menu.findItem(R.id.menu_item_feedback)
            chatMenuItem.actionView?.setOnClickListener { view ->
                onMenuActionClick(chatMenuItem, view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the delegated properties here creates the presenters; each with() runs its call
        // in the named companion's scope, linking promo and support to the main presenter.
        with(PromoDataPresenter) { promoBannerPresenter.attach(presenter) }
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    /**
     * Called after the binding is inflated, since both setups read binding views.
     */
    override fun onViewReady() {
        setupToolbar()
        bindClickListeners()
    }

    override fun setupFooter(text: String) {
        binding.titleText.text = text
    }

    /**
     * If the item has no action view or the view has no badge image, the safe calls leave
     * everything unchanged.
     */
    override fun setVisiblePhoneEmailBadge(visible: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_item_feedback)
            .actionView
            ?.findViewById<ImageView>(R.id.badgeImageView)
            ?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setVisibleDocumentsBadge(visible: Boolean) {
        binding.ivDocumentsBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The rating row and its shadow always change visibility together.
     */
    override fun showAppRate(visible: Boolean) {
        binding.llAppRate.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ratingBarShadow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMeldetroProfile() {
        binding.fllMeldetroProfile.visibility = View.VISIBLE
        binding.meldetroProfileDivider.visibility = View.VISIBLE
    }

    override fun openSettingsScreen() {
        activity?.let {
            startActivity(Intent(it, SettingsActivity::class.java))
        }
    }

    /**
     * The rating prompt is hidden even when no context is attached and the store therefore does
     * not open.
     */
    override fun openGooglePlay() {
        context?.let(UiUtils::openAppStore)
        showAppRate(false)
    }

    /**
     * replace swaps out whatever is in base_container, and addToBackStack lets back return to this
     * menu.
     */
    override fun openHelpScreen() {
        activity?.supportFragmentManager?.apply {
            beginTransaction().apply {
                applyFragmentAnimations()
                replace(R.id.base_container, HelpFragment())
                addToBackStack(null)
            }.commit()
        }
    }

    override fun openShareDialog() {
        context?.let {
            val subject = getString(R.string.share)
            val text = getString(R.string.profile_menu__share_text)
            UiUtils.shareText(it, subject, text)
        }
    }

    override fun navigateBack() {
        // Delegates to the activity's back handling, which pops an entry added by the open methods
        // when one exists.
        activity?.onBackPressed()
    }

    override fun openDocumentsScreen() {
        activity?.supportFragmentManager?.apply {
            beginTransaction().apply {
                applyFragmentAnimations()
                replace(R.id.base_container, ProfileFragment())
                addToBackStack(null)
            }.commit()
        }
    }

    override fun openMeldetroProfileScreen() {
        // Shown as a bottom sheet through addFragment, not as a container replace.
        addFragment(fragment = PromoBottomSheet())
    }

    private fun onFeedbackClick(view: View) {
        presenter.onRefreshRequested()
    }

    private fun onDocumentsClick(view: View) {
        presenter.connectSupport()
    }

    private fun onSettingsClick(view: View) {
        presenter.showProfileSettings()
    }

    /**
     * fromUser is ignored, so programmatic rating changes are forwarded too; toInt truncates, so
     * 3.5 stars sends 3.
     */
    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        presenter.onHelpClick(rating.toInt())
    }

    private fun onRateAppClick(view: View) {
        presenter.showSettings()
    }

    private fun onSupportClick(view: View) {
        presenter.showSupport()
    }

    private fun onShareClick(view: View) {
        presenter.showDocuments()
    }

    private fun onMenuActionClick(item: MenuItem, view: View) {
        presenter.onItemClicked(item.itemId)
    }

    private fun onNavigationClick(view: View) {
        presenter.showChat()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        presenter.onItemClicked(item.itemId)
        // Returning true marks the click as handled.
        return true
    }

    /**
     * A key absent from the dictionary yields null text for that view.
     */
    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        val config = HelpTexts.profileMenuTexts
        UiUtils.setTextIfNotNull(binding.tvSupportFaq, dictionary[config.supportFaqItem]?.text)
        UiUtils.setTextIfNotNull(binding.tvSupport, dictionary[config.supportItem]?.text)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DetailScreenBinding2 = DetailScreenBinding2.inflate(inflater, container, false)

    /**
     * Old banners are removed first, so repeated calls replace the list instead of adding to it;
     * an empty list hides the container, otherwise BannerBinder fills it and routes each widget
     * click with its bundle to the promo presenter.
     */
    override fun showBanners(banners: List<*>) {
        with(binding.footerContainer) {
            removeAllViews()
            if (banners.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                BannerBinder.bind(this, banners) { item, bundle ->
                    promoBannerPresenter.onWidgetClick(item, bundle)
                }
            }
        }
    }

    companion object
}
