/*
 * Shows the phone-entry screen: every edit of the masked field is passed to the presenter, which
 * enables Continue, and taps on Continue, the toolbar, system back and the offer link are also
 * sent to the presenter. The presenter answers through the view methods below, which toggle a
 * loading state, open confirmation or the offer document, finish the activity, or show an error
 * dialog.
 */
package ru.syredex.android.carbox.meldetro.phone.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseMvpGenericFragment
import databinding.FragmentPhoneRequestBinding
import moxy.ktx.moxyPresenter
import navigation.navigateTo
import phonerequest.PhoneRequestView
import ru.syredex.android.carbox.meldetro.phone.confirmation.PhoneConfirmationFragment
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.zengalt.fines.R
import utils.TextChangeListener
import utils.setMask
import utils.setTextWithLink
import utils.showPayloadDialog
import utils.toPayloadDialog

class PhoneRequestFragment : BaseMvpGenericFragment<FragmentPhoneRequestBinding>(), PhoneRequestView {

    /**
     * The moxyPresenter delegate keeps the presenter alive across configuration changes, so its
     * stored phone outlives view recreation.
     */
    private val presenter by moxyPresenter { App.appComponent().phoneRequestPresenter() }

    private fun onContinueClick(view: View) {
        presenter.onContinueClick()
    }

    private fun onBackClick(view: View) {
        presenter.onBackClick()
    }


    /**
     * Returning true marks back as handled, so the presenter decides, and it closes the whole
     * activity.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        return true
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhoneRequestBinding {
        return FragmentPhoneRequestBinding.inflate(inflater, container, false)
    }

    override fun afterViews() {
        with(requireBinding()) {
            // A fully filled value of this mask is 18 characters, the exact length the presenter
            // accepts.
            phoneInput.setMask("+7 ([000]) [000]-[00]-[00]")
            // If the input has no inner edit text, no listener is added and the presenter never
            // gets the phone.
            phoneInput.editText?.let { editText ->
                // The new phone text is the unchanged part before, the inserted text and the part after
                TextChangeListener.addTextChangedListener(editText) { before, _, new, after ->
                    presenter.onPhoneChanged(before + new + after)
                }
            }

            continueButton.setOnClickListener(::onContinueClick)
            toolbar.setNavigationOnClickListener(::onBackClick)

            with(tvOffer) {
                val text = getString(R.string.meldetro_offer)
                val link = getString(R.string.meldetro_offer_link)

                // Only the link part of the offer text is clickable, and a tap goes through the
                // presenter back to openOffer.
                setTextWithLink(text, link) { presenter.onOfferClick() }
            }
        }
    }


    override fun setContinueEnabled(enabled: Boolean) {
        requireBinding().continueButton.isEnabled = enabled
    }

    /**
     * Disabling both the button and the input keeps the user from sending again or editing the
     * number while the request runs.
     */
    override fun showLoading() {
        with(requireBinding()) {
            progressBar.isVisible = true
            continueButton.text = ""
            continueButton.isEnabled = false
            phoneInput.isEnabled = false
        }
    }

    /**
     * Restores the label cleared in showLoading and re-enables the button and input.
     */
    override fun hideLoading() {
        with(requireBinding()) {
            progressBar.isVisible = false
            continueButton.text = getString(R.string.meldetro_phone_continue)
            continueButton.isEnabled = true
            phoneInput.isEnabled = true
        }
    }


    /**
     * The phone is the masked text, and the timer is the string returned by the send use case.
     */
    override fun openConfirmation(phone: String, timer: String) {
        navigateTo(
            R.id.action_phoneRequestFragment_to_phoneConfirmationFragment,
            PhoneConfirmationFragment.newInstance(phone, timer)
        )
    }

    /**
     * Finishes the host activity rather than popping this fragment, and does nothing when
     * detached.
     */
    override fun closeScreen() {
        activity?.finish()
    }

    override fun openOffer() {
        val args = DocumentActivity.args(
            title = getString(R.string.meldetro_offer_title),
            type = DocumentPresenter.Type.CARBOX_OFFER
        )

        navigateTo(
            R.id.action_phoneRequestFragment_to_documentActivity,
            args,
        )
    }

    override fun showErrorDialog(payload: Bundle) {
        // The dialog is skipped when the fragment is not attached to a context.
        context?.let { context ->
            context.showPayloadDialog(payload.toPayloadDialog(context))
        }
    }
}
