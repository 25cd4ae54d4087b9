/*
 * Screen for entering a dc number and issue date, either as a new dc on a transport or as an edit
 * of an existing one. Field text is read into ProfileDcPresenter.DcData and passed to the
 * presenter from the field listeners and the accept button. The presenter answers through the
 * ProfileView methods here, which set titles, errors, field values, button visibility and banners.
 * A second presenter supplies promo data and receives banner clicks, and it is linked to the
 * screen's presenter in onCreate.
 */
package ru.syredex.android.profile.transport.dc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base4.BaseViewBindingFragment
import databinding.ProfileDcBinding
import app.profile5.ProfileView
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import promo.BannerBinder
import promo.PromoBanner
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.profile.entities.Dc
import app.common.applyMaskToEditText
import app.common.disableSuggestions
import app.common.getEditTextString
import app.common.getErrorMessage
import app.common.setErrorState
import app.common.setFocusListener
import app.common.setTextSafely
import app.common.toast

/**
 * Fragment for creating or editing the dc of a transport.
 *
 * Responsible for creating and running [ProfileDcPresenter].
 */
class ProfileDcFragment : BaseViewBindingFragment<ProfileDcBinding>(), ProfileView {
    /**
     * newInstance is the way to build this screen, because the presenter reads both ids only from
     * these arguments.
     */
    companion object {
        /**
         * Creates & initializes [ProfileDcFragment] instance.
         *
         * @param transportId    identifier of transport object. Used only for adding new DCs.
         * @param objId identifier of the dc to be edited. Put null if you intend to create new one.
         * @return new [ProfileDcFragment] instance.
         */
        fun newInstance(transportId: Long, objId: Long?) = ProfileDcFragment().apply {
            // A null objId is stored as a null value, so the presenter's getLong falls back to -1,
            // which selects add mode.
            arguments = bundleOf(
                ProfileDcPresenter.ARGUMENT_ID to objId,
                ProfileDcPresenter.ARGUMENT_TRANSPORT_ID to transportId
            )
        }
    }

    /** A presenter of this fragment. */
    private val presenter by moxyPresenter {
        App.component().profileDcPresenter().also {
            // Arguments must be set before the presenter's first view attach reads them. With no
            // arguments, Bundle.EMPTY makes both ids read as -1, so the screen opens in add mode.
            it.arguments = arguments ?: Bundle.EMPTY
        }
    }

    private val promoDataPresenter by moxyPresenter { App.component().promoDataPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Links the promo presenter to this screen's presenter, which is its PromoBannersListener
        // for banner ids and results.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    override fun onBindViews(view: View): Unit = with(view) {
        binding.toolbar.setNavigationOnClickListener { presenter.onBackClick() }

        binding.tilNumber.editText?.disableSuggestions()
        binding.tilIssueDate.editText?.disableSuggestions()

        // The mask shapes the date as two digits, two digits and four digits separated by dots,
        // which is the dd.MM.yyyy text the presenter fills in when editing.
        binding.tilIssueDate.applyMaskToEditText("[00].[00].[0000]")

        binding.btnAccept.setOnClickListener { presenter.submitDc(readInputData()) }

        // Re-checks on every input change whether the accept button should be shown.
        val onFocusListener: EditText.(String, String, String, String) -> Unit = { _, _, _, _ ->
            presenter.updateDcState(readInputData())
        }

        // Both fields share one listener, so a change in either field compares both values against
        // the loaded dc.
        binding.tilNumber.setFocusListener(onFocusListener)
        binding.tilIssueDate.setFocusListener(onFocusListener)
    }

    override fun setToolbarTitle(titleRes: Int) {
        binding.toolbar.title = getString(titleRes)
    }

    override fun setButtonText(textRes: Int) {
        binding.btnAccept.setText(textRes)
    }

    override fun setAcceptButtonVisible(visible: Boolean) {
        binding.btnAccept.isVisible = visible
    }

    override fun fillData(dc: Dc) {
        binding.tilNumber.setTextSafely(dc.number)
        binding.tilIssueDate.setTextSafely(dc.issueDate)
    }

    override fun setError(numberError: Boolean, issueDateError: Boolean) {
        binding.tilNumber.setErrorState(numberError)
        binding.tilIssueDate.setErrorState(issueDateError)
    }

    /**
     * No dialog is shown when there is no fragment manager, for example after the fragment is
     * detached.
     */
    override fun showLoading() {
        fragmentManager?.let {
            LoadingDialog.show(it)
        }
    }

    override fun showContent() {
        // Closes the loading dialog.
        fragmentManager?.let {
            LoadingDialog.dismiss(it)
        }
    }

    /**
     * The toast is skipped when there is no context.
     */
    override fun showError(payload: Bundle) {
        context?.let {
            it.toast(payload.getErrorMessage(it))
        }
    }

    override fun showToast(messageRes: Int) {
        context?.let {
            it.toast(getString(messageRes))
        }
    }

    override fun exit() {
        activity?.onBackPressed()
    }

    /**
     * Old banner views are removed first so that repeated calls do not stack. An empty list leaves
     * the container hidden.
     */
    override fun showBanners(banners: List<Any>) {
        binding.contentLayout.removeAllViews()

        if (banners.isEmpty()) {
            binding.contentLayout.isGone = true
            return
        }

        binding.contentLayout.isVisible = true

        BannerBinder.bind(
            parent = binding.contentLayout,
            data = banners,
            onItemClickListener = { item, bundle ->
                promoDataPresenter.onWidgetClick(item, bundle)
            }
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ProfileDcBinding =
        ProfileDcBinding.inflate(inflater, parent, false)

    /**
     * Reads dc data from the views.
     */
    private fun readInputData(): ProfileDcPresenter.DcData {
        // Raw field text is passed as it is; the length and date checks are done in the presenter.
        return ProfileDcPresenter.DcData(
            number = binding.tilNumber.getEditTextString(),
            issueDate = binding.tilIssueDate.getEditTextString(),
        )
    }
}
