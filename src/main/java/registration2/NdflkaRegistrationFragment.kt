/*
 * Collects name, surname, phone and email in a registration form and sends them to a Moxy
 * presenter on submit. The presenter answers through RegistrationView calls that prefill fields,
 * set per-field errors, toggle a loading dialog and show an error or success dialog. Each field's
 * watcher clears that field's error on any text change, so an error set by the presenter lasts
 * only until the user edits that field. The loading and result dialogs all go through the parent
 * fragment manager.
 */
package registration2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import moxy.ktx.moxyPresenter

import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.MultiFieldFormBinding
import app.base2.LoadingDialog
import dialogs.RegistrationErrorDialog
import dialogs.TaxSyncModel
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class NdflkaRegistrationFragment : BaseViewBindingFragment<MultiFieldFormBinding>(), RegistrationView {

    private val presenter by moxyPresenter { App.component().ndflkaRegistrationPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MultiFieldFormBinding {
        return MultiFieldFormBinding.inflate(inflater, container, false)
    }

    /**
     * The offer part of the footer text opens the offer document only while the fragment has an
     * activity, and clicks made while detached are ignored.
     */
    override fun onBindViews(view: View): Unit = with(binding) {
        UiUtils.setClickableText(
            tvOffer,
            getString(R.string.ndflka_auth_presentation_footer),
            getString(R.string.ndflka_auth_presentation_footer_offer),
            onClick = {
                activity?.let {
                    val intent = DocumentActivity.createIntent(
                        context = it,
                        title = getString(R.string.ndflka_document_title_offer),
                        type = DocumentPresenter.Type.OFFER
                    )
                    startActivity(intent)
                }
            }
        )
        button.setOnClickListener(::onSubmitClick)

        setupFieldWatchers()
    }

    private fun onSubmitClick(view: View) {
        // The values are passed by position, so their name, surname, phone, email order must match
        // the presenter's parameters. The phone is read as the masked field holds it.
        presenter.submitRegistration(
            UiUtils.getEditTextString(binding.tilName),
            UiUtils.getEditTextString(binding.tilSurname),
            UiUtils.getEditTextString(binding.tilPhone),
            UiUtils.getEditTextString(binding.tilEmail)
        )
    }

    private fun setupFieldWatchers(): Unit = with(binding) {
        UiUtils.addTextChangedListener(tilName) { _, _, _, _ -> binding.tilName.error = "" }
        UiUtils.addTextChangedListener(tilSurname) { _, _, _, _ -> binding.tilSurname.error = "" }
        UiUtils.addTextChangedListener(tilPhone) { _, _, _, _ -> binding.tilPhone.error = "" }
        // The mask fixes a +7 prefix with a three-digit group in parentheses and then groups of 3,
        // 2 and 2 digits, so the digits 9991234567 show as +7 (999) 123 45 67.
        UiUtils.applyMaskToEditText(tilPhone, "+7 ([000]) [000] [00] [00]")
        UiUtils.addTextChangedListener(tilEmail) { _, _, _, _ -> binding.tilEmail.error = "" }
    }

    override fun presetContactFields(name: String?, surname: String?, phone: String?, email: String?) {
        // Null or blank values leave the field as it is, so a prefill never wipes text with an
        // empty one.
        name?.takeIf { it.isNotBlank() }?.let { binding.tilName.editText?.setText(it) }
        surname?.takeIf { it.isNotBlank() }?.let { binding.tilSurname.editText?.setText(it) }
        phone?.takeIf { it.isNotBlank() }?.let { binding.tilPhone.editText?.setText(it) }
        email?.takeIf { it.isNotBlank() }?.let { binding.tilEmail.editText?.setText(it) }
    }

    /**
     * Show and dismiss both use parentFragmentManager, so a loading dialog shown here can only be
     * dismissed through the same manager.
     */
    override fun setRegistrationLoadingState(isVisible: Boolean) {
        if (isVisible) {
            LoadingDialog.show(parentFragmentManager)
        } else {
            LoadingDialog.dismiss(parentFragmentManager)
        }
    }

    override fun hideKeyboard() {
        // The call does nothing when the fragment has no activity.
        UiUtils.hideKeyboard(activity ?: return)
    }

    override fun showError(error: String) {
        // Without a context the message is dropped rather than thrown.
        context?.let { UiUtils.showToast(it, error) }
    }

    override fun showRegistrationError() {
        RegistrationErrorDialog().show(parentFragmentManager, null)
    }

    override fun showRegistrationSuccess(link: String) {
        // The link goes to the success dialog unchanged, and the dialog is shown with no tag.
        TaxSyncModel.newInstance(link).show(parentFragmentManager, null)
    }

    override fun setEmailError(error: String) {
        binding.tilEmail.error = error
    }

    override fun setNameError(error: String) {
        binding.tilName.error = error
    }

    override fun setSurnameError(error: String) {
        binding.tilSurname.error = error
    }

    override fun setPhoneError(error: String) {
        binding.tilPhone.error = error
    }
}
