/*
 * Shows a bottom-sheet dialog that asks for an email address and sends each user action to a Moxy
 * presenter, which drives the sheet back through the FormView methods below. The presenter is
 * built from the app component and reads the fragment arguments made by createArguments. The three
 * buttons, the keyboard Done action and each edit of the email field map to presenter calls.
 * showProgress, showSuccess and showError switch between the loading, form and success groups and
 * set whether the sheet can be cancelled.
 */
package app.form.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.addTextChangedListener
import app.common.getEditTextString
import app.common.hideKeyboard
import app.common.showToast
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.CollectEmailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App

class CollectEmailFragment : ViewBindingBottomSheet<CollectEmailBinding>(), FormView {

    /**
     * Created lazily and kept by Moxy; a fragment without arguments gives readArguments an empty
     * Bundle instead of null.
     */
    private val presenter by moxyPresenter {
        App.component.collectEmailPresenter().apply { readArguments(arguments ?: Bundle.EMPTY) }
    }

    override fun onContentReady() {
        with(binding) {
            primaryButton.setOnClickListener(::onSubmitClick)
            btnDismiss.setOnClickListener(::onResendClick)
            secondaryButton.setOnClickListener { onSaveClick(this, it) }
            // Fires on each edit of the field, so the presenter hears about typing before any
            // submit.
            tilEmail.addTextChangedListener { _, _, _, _ -> presenter.clearEmailInput() }
            tilEmail.editText?.setOnEditorActionListener { it, actionId, key -> onEditorAction(this, it, actionId, key) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CollectEmailBinding {
        return CollectEmailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // theme style resource id
        setStyle(STYLE_NORMAL, 2132017164)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet is expanded from the show listener, once the dialog is on screen.
        return super.onCreateDialog(savedInstanceState).apply { setOnShowListener { onDialogShow(it) } }
    }

    override fun setIcon(iconUrl: String) {
        // A blank URL skips the load and leaves ivIcon as laid out.
        if (iconUrl.isNotBlank()) {
            App.component.imageLoader().load(iconUrl).into(binding.ivIcon)
        }
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun setSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    override fun setEmailError(error: String) {
        binding.tilEmail.error = error
    }

    override fun showProgress() {
        // While loading, the sheet cannot be cancelled; the form turns invisible rather than gone,
        // so it keeps its layout space.
        isCancelable = false
        binding.run {
            pbLoading.isVisible = true
            groupForm.isInvisible = true
            groupSuccess.isGone = true
        }
    }

    override fun showSuccess() {
        isCancelable = true
        binding.run {
            pbLoading.isGone = true
            groupForm.isGone = true
            groupSuccess.isVisible = true
        }
        // Only success posts this result, giving the parent fragment manager's listener for this
        // key a true flag.
        parentFragmentManager.setFragmentResult(
            "update_widget_list_request_key",
            bundleOf("update_widget_list_extra_key" to true)
        )
    }

    override fun showError(error: String) {
        // An error makes the sheet cancellable again and brings the form back for another try; the
        // toast is skipped when the fragment has no context.
        isCancelable = true
        binding.run {
            pbLoading.isGone = true
            groupForm.isVisible = true
            groupSuccess.isGone = true
        }
        context?.showToast(error)
    }

    override fun hideKeyboard() {
        hideKeyboard(context, binding.tilEmail)
    }

    override fun closeDialog() {
        dismiss()
    }

    private fun onEditorAction(binding: CollectEmailBinding, view: TextView, actionId: Int, key: KeyEvent?): Boolean {
        // Done submits like the secondary button and is consumed with true; any other action
        // returns false so the editor handles it as usual.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSaveClick(binding, view)
            true
        } else {
            false
        }
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        expandBottomSheet()
    }

    private fun expandBottomSheet() {
        // The bottom sheet behaviour sits on the container holding this fragment's view; with no
        // view yet there is nothing to expand.
        val parent = view?.parent as View?
        if (parent != null) {
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /* UI HANDLERS */

    private fun onSubmitClick(view: View) {
        // The primary button reports a skip and passes no email text.
        presenter.onEmailSkipped()
    }

    private fun onResendClick(view: View) {
        presenter.onEmailDismissed()
    }

    private fun onSaveClick(binding: CollectEmailBinding, view: View) {
        // Reads the field text at the moment of the click or Done action.
        presenter.submitEmail(binding.tilEmail.getEditTextString())
    }

    companion object {

        fun newInstance(title: String, subtitle: String, iconUrl: String? = null, fromStories: Boolean = false): CollectEmailFragment {
            return CollectEmailFragment().also { it.arguments = createArguments(title, subtitle, iconUrl, fromStories) }
        }

        fun createArguments(title: String, subtitle: String, iconUrl: String?, fromStories: Boolean): Bundle {
            return bundleOf(
                "title" to title,
                "subtitle" to subtitle,
                "icon_url" to iconUrl,
                "from_stories" to fromStories
            )
        }
    }
}
