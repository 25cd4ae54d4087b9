/*
 * A bottom-sheet form takes a typed message and submits it through NotEnoughDataPresenter, which
 * drives the sheet through FormView callbacks. Edits, the submit button, the cancel icon and a
 * system cancel are all forwarded to the presenter. showProgress locks the sheet and hides the
 * input group. showError restores the group and shows a toast. showSuccess unlocks the sheet and
 * posts an empty fragment result under "incorrect_data_request_key" for whoever listens on that
 * key. The sheet opens fully expanded. Its presenter arguments come from NotEnoughDataArgs that
 * newInstance stores in the fragment arguments.
 */
package app.notenoughdata

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.CardInputBinding
import app.dialog2.ViewBindingBottomSheet
import app.arguments.setArgs
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataPresenter
import app.common.TextChangeWatcher
import app.common.getColorCompat
import app.common.hideKeyboard
import app.common.orThrow
import app.common.setTintRes
import app.common.showToast

class NotEnoughDataFragment : ViewBindingBottomSheet<CardInputBinding>(), FormView {

    /**
     * The BottomSheetBehavior belongs to the parent container of this fragment's view, so it is
     * looked up there. If the view or its parent is null, nothing happens.
     */
    private fun expandSheet() {
        view?.let {
            (it.parent as View?)?.let { view ->
                BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private val presenter by moxyPresenter(factory = PresenterProvider())

    override fun setTexts(resIdSub: Int, resId: Int) {
        binding.title.setText(resIdSub)
        binding.previousTitleText.setText(resId)
    }

    override fun showSuccess() {
        isCancelable = true
        // The result carries no data, so only the key signals completion. The sheet stays open
        // until the presenter calls closeDialog.
        setFragmentResult("incorrect_data_request_key", Bundle.EMPTY)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardInputBinding {
        return CardInputBinding.inflate(inflater, container, false)
    }

    override fun setEnableSendButton(enable: Boolean) {
        binding.actionButton.apply {
            isEnabled = enable
            // The tint and text colour each switch between two colour resources according to the
            // enabled state.
            setTintRes(if (enable) 2131099716 else 2131099699)
            this.setTextColor(
                requireContext().getColorCompat(if (enable) 2131099696 else 2131099700)
            )
        }
    }

    override fun hideKeyboard() {
        context?.let { hideKeyboard(it, binding.previousTitleLayout) }
    }

    override fun showProgress() {
        // Blocking cancellation stops back-press dismissal while a request runs. INVISIBLE, unlike
        // GONE, keeps the group's layout space, so the sheet height stays the same.
        isCancelable = false
        binding.previousProgress.visibility = View.VISIBLE
        binding.previousGroup.visibility = View.INVISIBLE
    }

    override fun showError(error: String) {
        isCancelable = true
        binding.previousProgress.visibility = View.GONE
        binding.previousGroup.visibility = View.VISIBLE
        context?.let { showToast(it, error) }
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun setListeners() {
        binding.previousIcon.setOnClickListener { presenter.onCancelClick() }
        binding.actionButton.setOnClickListener { presenter.onSubmitClick() }
        // Every edit pushes the current text to the presenter, so it already holds the latest
        // message when onSubmitClick arrives.
        TextChangeWatcher.addTextChangedListener(binding.input) { _, _, _, _ ->
            presenter.setMessage(text.toString())
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A system cancel, such as the back key, reaches the presenter the same way as the cancel
        // icon, before the dialog's own handling.
        presenter.onCancelClick()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before onCreateDialog builds the dialog, which is why it is set
        // here.
        setStyle(STYLE_NORMAL, 2132017476)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expanding on show runs once the view sits inside the sheet container, so its parent
            // lookup can succeed.
            this.setOnShowListener { expandSheet() }
            // Outside taps never dismiss the sheet. Back still can, but only while isCancelable is
            // true.
            this.setCanceledOnTouchOutside(false)
        }
    }

    private inner class PresenterProvider : () -> NotEnoughDataPresenter {
        override fun invoke(): NotEnoughDataPresenter {
            return App.component().notEnoughDataPresenter().apply {
                val parcelable = this@NotEnoughDataFragment.arguments?.let {
                    // The typed getParcelable overload exists from API 33 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("args_key", NotEnoughDataArgs::class.java)
                    } else {
                        // On older APIs the safe cast yields null for a different Parcelable type,
                        // and that null then goes through orThrow.
                        it.getParcelable<Parcelable>("args_key") as? NotEnoughDataArgs
                    }
                }
                setArgs(parcelable.orThrow())
            }
        }
    }

    companion object Factory {
        fun newInstance(args: NotEnoughDataArgs): NotEnoughDataFragment {
            return NotEnoughDataFragment().apply { setArgs(args) }
        }
    }

}
