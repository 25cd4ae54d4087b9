/*
 * Hosts an email entry form as a passive view for MeldetroEmailFormPresenter. Text edits, button
 * clicks and back presses are passed to the presenter. The presenter calls back through
 * EmailFormView to fill the field, toggle the send button, switch between progress and content, or
 * navigate. The presenter is built from the app component and given the MeldetroEmailFormArgs
 * stored in this fragment's arguments. On success the form adds a PaymentSuccessFragment into
 * R.id.container.
 */
package app.meldetro.email

import ru.syredex.android.R
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.arguments.addFragment
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.common.addTextChangedListener
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.orThrow
import app.common.setTextSafely
import app.common.showKeyboard
import app.common.showToast
import app.ui.binding.ConfirmDialogBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormPresenter
import ru.syredex.android.common.app.App

class MeldetroEmailFormFragment : BaseViewBindingFragment<ConfirmDialogBinding>(), EmailFormView {

    companion object {

        fun newInstance(args: MeldetroEmailFormArgs): MeldetroEmailFormFragment {
            return MeldetroEmailFormFragment().also { it.setArgs(args) }
        }
    }

    /**
     * Builds the presenter lazily from the app component, keyed by the presenter class name, and
     * reads its args back from the "args_key" argument. API 33 and later use the typed
     * getParcelable, while older versions cast the untyped result, so absent or mismatched
     * arguments become null and reach orThrow.
     */
    private val presenter: MeldetroEmailFormPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MeldetroEmailFormPresenter::class.java.name + ".presenter"
    ) {
        App.component().meldetroEmailFormPresenter().apply {
            setArgs(
                arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("args_key", MeldetroEmailFormArgs::class.java)
                    } else {
                        it.getParcelable<Parcelable>("args_key") as? MeldetroEmailFormArgs
                    }
                }.orThrow()
            )
        }
    }

    /**
     * Bound to the icon image; asks the presenter to close.
     */
    private fun onSubmitClick(view: View) {
        presenter.onCloseClicked()
    }

    /**
     * Bound to the action button; asks the presenter to send.
     */
    private fun onCancelClick(view: View) {
        presenter.onSendClicked()
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun setEmail(email: String) {
        binding.inputLayout.setTextSafely(email)
    }

    override fun closeWithSuccess() {
        addFragment(idLayout = R.id.container, fragment = PaymentSuccessFragment())
    }

    override fun hideKeyboard() {
        view?.let { view ->
            app.common.hideKeyboard(context, view)
        }
    }

    /**
     * Dismisses only when embedded in a DialogFragment; otherwise nothing happens.
     */
    override fun close() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    /**
     * This and showProgress set both views together, so exactly one of the content group and the
     * progress indicator is shown.
     */
    override fun hideLoading() {
        binding.contentGroup.isVisible = true
        binding.progressIndicator.isVisible = false
    }

    fun showProgress() {
        binding.contentGroup.isVisible = false
        binding.progressIndicator.isVisible = true
    }

    fun openIntentFromPayload(payload: Bundle) {
        context?.also { context ->
            context.showToast(payload.getErrorMessage(context))
        }
    }

    override fun onViewReady() {
        binding.iconImage.setOnClickListener(::onSubmitClick)
        binding.actionButton.setOnClickListener(::onCancelClick)

        binding.codeInput.apply {
            requestFocus()
            // Forwards the full current text on every change.
            addTextChangedListener { _, _, _, _ ->
                presenter.onEmailChanged(text.toString())
            }
        }
    }

    /**
     * Returning true consumes the back press; whether to leave or stay is decided by the
     * presenter.
     */
    override fun interceptBackPress(): Boolean {
        presenter.onBackClicked()
        return true
    }

    fun showKeyboard() {
        activity?.also {
            it.showKeyboard(binding.codeInput)
        }
    }
}
