/*
 * Renders the help menu screen and passes every user action to a presenter. Two Moxy presenters
 * are bound. The help presenter handles menu taps and calls back through the SettingsView methods
 * to open documents, screens or messages. The screen-config presenter, keyed by the other-helps
 * screen id, delivers the configured texts through setupTexts and receives clicks on their links.
 * inflateBinding, initToolbar and setupListeners override the base fragment's setup hooks, and the
 * view callbacks run whenever the presenter invokes them.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.base4.BaseViewBindingFragment
import app.common.setLinkedText
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.guarantee.HelpBottomSheet
import app.navigation.ScreenId
import app.transfer.SettingsUserTransferFragment
import app.ui.binding.ProfileMenuBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.help.HelpPresenter

class HelpFragment : BaseViewBindingFragment<ProfileMenuBinding>(), SettingsView, SetupTextsView {
    /**
     * The presenter comes from the app's dependency component, and moxyPresenter ties its lifetime
     * to this fragment's Moxy delegate.
     */
    private val presenter: HelpPresenter by moxyPresenter { App.appComponent().helpPresenter() }

    /**
     * Uses the same screen as the HelpTexts.otherHelpsTexts key group that setupTexts reads.
     */
    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter {
        ScreenConfigPresenter.create(ScreenId.SCREEN_ID_OTHER_HELPS)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileMenuBinding.inflate(inflater, container, false)

    override fun initToolbar() {
        binding.toolbar.setTitle(R.string.profile_screen_help)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    /**
     * Handlers are paired by action rather than by view name: menuItemTwo triggers email and
     * menuItemThree the site, so check these pairs whenever the layout items are reordered.
     */
    override fun setupListeners() {
        binding.menuItemOne.setOnClickListener(::onFirstItemClick)
        binding.menuItemThree.setOnClickListener(::onSecondItemClick)
        binding.menuItemFour.setOnClickListener(::onThirdItemClick)
        binding.menuItemTwo.setOnClickListener(::onFourthItemClick)
        binding.menuItemFive.setOnClickListener(::onFifthItemClick)
        binding.menuItemSix.setOnClickListener(::onSixthItemClick)
    }

    /**
     * A key missing from the dictionary yields null, which is passed to setLinkedText unchanged.
     * The link and its highlight both use R.color.link.
     */
    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        val textInfo =
            dictionary[HelpTexts.otherHelpsTexts.textForClearData] as TextInfo?
        binding.titleText.setLinkedText(
            textInfo,
            false,
            linkColor = R.color.link,
            linkHighlightColor = R.color.link,
            onUrlClick = { url ->
                screenConfigPresenter.onLinkClicked(url)
            }
        )
    }

    override fun initAppVersion(appVersion: String) {
        binding.headerBinding.appVersionText.text = appVersion
    }

    override fun setUserId(userId: String) {
        with(binding.headerBinding.userIdText) {
            text = userId
            setOnClickListener(::onUserIdClick)
        }
    }

    /**
     * Nothing is shown if the fragment is no longer attached, because activity is then null; the
     * document openers below skip the launch in the same case.
     */
    override fun showCopiedMessage() {
        activity?.let {
            Toast.makeText(it, R.string.toast_copied, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only this callback makes the sixth item visible, and no code here hides it again.
     */
    override fun showYandexMapsTermsOfUse() {
        binding.menuItemSix.isVisible = true
    }

    /**
     * Each document opener builds the same DocumentActivity intent and differs only in the
     * DocumentPresenter.Type it passes.
     */
    override fun openPrivacyPolicyScreen(title: String) {
        activity?.let {
            startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.PRIVACY_POLICY))
        }
    }

    override fun openPersonalDataPolicyScreen(title: String) {
        activity?.let {
            startActivity(
                DocumentActivity.createIntent(
                    it,
                    title,
                    DocumentPresenter.Type.PERSONAL_DATA_POLICY
                )
            )
        }
    }

    override fun openUserAgreementScreen(title: String) {
        activity?.let {
            startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.OFFER))
        }
    }

    override fun openYandexMapTermsOfUseScreen(title: String) {
        activity?.let {
            startActivity(
                DocumentActivity.createIntent(
                    it,
                    title,
                    DocumentPresenter.Type.YANDEX_MAP_TERMS_OF_USE
                )
            )
        }
    }

    override fun openUserTransferInfo() {
        // Replacing the container of this fragment's view in the parent manager shows the transfer screen in
        // place of this one (a registration page has no container id of its own); the back stack entry lets
        // back return here.
        parentFragmentManager.commit {
            replace((requireView().parent as View).id, SettingsUserTransferFragment())
            addToBackStack(null)
        }
    }

    /**
     * The bottom sheet is placed in the child fragment manager, so it belongs to this fragment
     * rather than to the activity.
     */
    override fun openGuaranteeScreen() {
        HelpBottomSheet().show(childFragmentManager, null)
    }

    /**
     * Toolbar navigation acts like the system back action.
     */
    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Taps on the user id text go to the presenter's version handler.
     */
    private fun onUserIdClick(view: View) {
        presenter.onVersionClick()
    }

    private fun onFirstItemClick(view: View) {
        presenter.onCallClick()
    }

    private fun onSecondItemClick(view: View) {
        presenter.onSiteClick()
    }

    private fun onThirdItemClick(view: View) {
        presenter.onPrivacyClick()
    }

    private fun onFourthItemClick(view: View) {
        presenter.onEmailClick()
    }

    private fun onFifthItemClick(view: View) {
        presenter.onFaqClick()
    }

    private fun onSixthItemClick(view: View) {
        presenter.onLicenseClick()
    }
}
