/*
 * Collects an email and a phone number, sending each edit and the submit or cancel taps to
 * ContactFormPresenter. The presenter answers through the ContactsView callbacks, which set helper
 * or error text, enable the submit button, prefill the fields or report the save result. The
 * presenter is built from the fragment arguments, and onViewReady wires the clicks and text
 * watchers. A successful save opens ContactSentDialog, and a failed one shows a toast.
 * applyErrorState switches each field between a dark red error look and a grey neutral one.
 */
package app.contacts

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.base4.BaseViewBindingFragment
import app.common.addTextChangedListener
import app.common.applyMaskToEditText
import app.common.getColorCompat
import app.common.getEditTextString
import app.common.hideKeyboard
import app.common.setClickableText
import app.common.setTintRes
import app.common.showToast
import app.ui.binding.ContactFormBinding
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.contact.ContactFormPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ContactFormFragment : BaseViewBindingFragment<ContactFormBinding>(), ContactsView {

    /**
     * Built through the app component; the fragment arguments, or an empty Bundle when none were
     * passed, go to readUserInput before the presenter is used.
     */
    private val presenter: ContactFormPresenter by moxyPresenter {
        App.appComponent().contactFormPresenter().apply { readUserInput(arguments ?: Bundle.EMPTY) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ContactFormBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        // Tapping the linked agreement text asks the presenter to open the help page and also
        // shows the offer dialog over this screen.
        binding.tvAgreement.setClickableText(getString(R.string.contact_form_offer), getString(R.string.contact_form_type_agreement)) {
            presenter.openHelpPage()
            showExitDialog()
        }
        binding.btnSubmit.setOnClickListener(::onSubmitClicked)
        binding.btnCancel.setOnClickListener(::onCancelClicked)
        setupTextWatchers()
    }

    override fun showTaxesContent() {
        binding.ivIcon.setImageResource(R.drawable.ic_taxes_success)
        binding.tvText.setText(R.string.taxes_notification_success)
    }

    private fun onSubmitClicked(view: View) {
        val email = binding.tilEmail.getEditTextString()
        val phone = binding.tilPhone.getEditTextString()
        presenter.onSubmitContactClick(email, phone)
    }

    private fun onCancelClicked(view: View) {
        presenter.onSkipButtonClick()
    }

    /**
     * Each change sends the whole current field text, not the changed range, so the presenter
     * always checks the full value.
     */
    private fun setupTextWatchers() {
        binding.tilEmail.addTextChangedListener { _, _, _, _ ->
            presenter.onEmailTextChanged(binding.tilEmail.getEditTextString())
        }
        binding.tilPhone.addTextChangedListener { _, _, _, _ ->
            presenter.onPhoneTextChanged(binding.tilPhone.getEditTextString())
        }
        binding.tilPhone.applyMaskToEditText("+7 ([000]) [000] [00] [00]")
        // The Done key on the phone keyboard only hides the keyboard through goBack; it does not
        // submit the form.
        binding.tilPhone.editText?.setOnEditorActionListener(::onEditorDone)
    }

    /**
     * Returns true only for IME_ACTION_DONE, so other editor actions keep their default handling.
     */
    private fun onEditorDone(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            goBack()
            return true
        }
        return false
    }

    private fun showExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.contact_form_dialog_offer_title)
            .setMessage(R.string.contact_form_dialog_offer_text)
            .setPositiveButton(R.string.common_agree) { d, _ -> d.dismiss() }
            .create()
            .show()
    }

    override fun setEmailDescription(textId: Int, isError: Boolean) {
        // The description shows as grey helper text; only an error fills the error slot (red, with
        // its icon), which covers the helper text while it shows.
        binding.tilEmail.helperText = getString(textId)
        // takeIf gives null when isError is false, which clears any earlier error and shows the
        // helper text again.
        binding.tilEmail.error = getString(textId).takeIf { isError }
        applyErrorState(binding.tilEmail, isError)
    }

    /**
     * Works the same way as setEmailDescription, but for the phone field.
     */
    override fun setPhoneDescription(textId: Int, isError: Boolean) {
        binding.tilPhone.helperText = getString(textId)
        binding.tilPhone.error = getString(textId).takeIf { isError }
        applyErrorState(binding.tilPhone, isError)
    }

    /**
     * The tint changes with the enabled flag, so a disabled button also looks disabled.
     */
    override fun setSaveButtonEnabled(isEnable: Boolean) {
        binding.btnSubmit.apply {
            isEnabled = isEnable
            setTintRes(if (isEnable) R.color.blue_button_enabled else R.color.blue_button_disabled)
        }
    }

    /**
     * A null or blank value leaves its field untouched, so setContactFields(null, "123") fills
     * only the phone field and keeps what the user typed in email.
     */
    override fun setContactFields(email: String?, phone: String?) {
        if (!email.isNullOrBlank()) binding.tilEmail.editText?.setText(email)
        if (!phone.isNullOrBlank()) binding.tilPhone.editText?.setText(phone)
    }

    override fun showSaveSuccess() {
        ContactSentDialog().show(parentFragmentManager, null)
    }

    override fun showSaveError(errorMessage: String?) {
        // A null or blank message, such as "  ", falls back to the general error string.
        val message = errorMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.error_general)
        context?.showToast(message)
    }

    /**
     * Leaves through the activity's back dispatcher, so the same handling as a system back press
     * applies.
     */
    override fun exitScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * In the error state, the error text, the error box stroke and the hint turn dark red.
     * Otherwise they return to grey, so the field looks neutral again once an error clears.
     */
    private fun applyErrorState(layout: TextInputLayout, isError: Boolean) {
        layout.setErrorTextColor(getErrorTextColor(isError))
        layout.setBoxStrokeErrorColor(getBoxStrokeColor(isError))
        layout.setHintTextColor(getHintTextColor(isError))
    }

    private fun getBoxStrokeColor(isError: Boolean) =
        ColorStateList.valueOf(requireContext().getColorCompat(if (isError) R.color.dark_red else R.color.grey_bg))

    private fun getHintTextColor(isError: Boolean) =
        ColorStateList.valueOf(requireContext().getColorCompat(if (isError) R.color.dark_red else R.color.grey_text))

    private fun getErrorTextColor(isError: Boolean) =
        ColorStateList.valueOf(requireContext().getColorCompat(if (isError) R.color.dark_red else R.color.grey_text))

    /**
     * Only hides the keyboard for the host activity. It does not navigate away, and it does
     * nothing once the fragment has no activity.
     */
    fun goBack() {
        activity?.let { hideKeyboard(it) }
    }
}
