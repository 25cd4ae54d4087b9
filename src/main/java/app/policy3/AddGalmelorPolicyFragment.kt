/*
 * Bottom-sheet form for adding a policy with series, number and expiration date, acting as the
 * passive view of a moxy presenter. User actions are forwarded to the presenter, which calls back
 * through PolicyView to toggle loading, show field errors, fill the series or date, and close. A
 * successful add posts an empty fragment result under REQUEST_KEY before dismissing, and the
 * vehicle plate reaches the presenter through the fragment arguments built by newInstance.
 */
package app.policy3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.commission2.CommissionInfoDialog
import app.common.getEditTextString
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.setTextSafely
import app.common.showToast
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.AddGalmelorPolicyBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyPresenter
import ui.text.addTrimmedTextListener
import ui.text.createBottomSheetDialog
import ui.text.createDatePicker
import ui.text.setInputError
import ui.text.syncInputValue

class AddGalmelorPolicyFragment : ViewBindingBottomSheet<AddGalmelorPolicyBinding>(), PolicyView {

    /**
     * Created lazily by moxy; readArguments gets Bundle.EMPTY when the fragment was created
     * without arguments.
     */
    private val presenter by moxyPresenter {
        App.component.addGalmelorPolicyPresenter()
            .apply { readArguments(arguments ?: Bundle.EMPTY) }
    }

    /**
     * Hides the keyboard SCROLL_DELAY_MS (100 ms) after being called; it is used when the date
     * picker is dismissed and does nothing once the view is gone.
     */
    private fun scheduleScrollToInput() {
        val view = view ?: return
        view.postDelayed({ hideKeyboard(context, view) }, SCROLL_DELAY_MS)
    }

    override fun onContentReady() {
        // Series and expiration fields open a popup and a date picker on click through the
        // presenter, while number edits arrive already trimmed.
        binding.run {
            tilExpirationDate.editText?.setOnClickListener { presenter.onExpirationDateClicked() }
            tilSeries.editText?.setOnClickListener { presenter.onSeriesClicked() }
            tilNumber.addTrimmedTextListener { presenter.onNumberTextChanged(it) }
            tilNumber.setEndIconOnClickListener { presenter.onHelpClicked() }
            // Submit passes the current text of all three fields, so validation happens in the
            // presenter, not here.
            btnAdd.setOnClickListener {
                presenter.onSubmitClicked(
                    tilSeries.getEditTextString(),
                    tilNumber.getEditTextString(),
                    tilExpirationDate.getEditTextString(),
                )
            }
            logoImage.setOnClickListener { presenter.closeScreen() }
        }
    }

    override fun showLoading() {
        // Hiding the add button while loading means submit cannot be tapped again until
        // showContent restores it.
        binding.run {
            pdLoading.isVisible = true
            btnAdd.isVisible = false
        }
    }

    override fun showContent() {
        binding.run {
            pdLoading.isVisible = false
            btnAdd.isVisible = true
        }
    }

    override fun showError(payload: Bundle) {
        // Does nothing when the fragment is detached, since the error message needs a Context to
        // resolve.
        val context = context ?: return
        context.showToast(payload.getErrorMessage(context))
    }

    override fun closeWithResult() {
        // The result carries no data; listeners keyed on REQUEST_KEY learn only that a policy was
        // added.
        setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
        close()
    }

    override fun showCalendar() {
        // The picker's selection is handed to the presenter, and dismissing it in any way
        // schedules the keyboard to be hidden.
        createDatePicker().apply {
            addOnPositiveButtonClickListener { presenter.onExpirationDateSelected(it) }
            addOnDismissListener { scheduleScrollToInput() }
        }.show(childFragmentManager, null)
    }

    override fun hideKeyboard() {
        val view = view ?: return
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun showSeries(series: String) {
        binding.tilSeries.setTextSafely(series)
    }

    override fun showPolicySeriesError(error: String) {
        binding.tilSeries.setInputError(error)
    }

    override fun showPolicyNumberError(error: String) {
        binding.tilNumber.setInputError(error)
    }

    override fun showPolicyExpirationError(error: String) {
        binding.tilExpirationDate.setInputError(error)
    }

    override fun showSeriesPopup() {
        val context = context ?: return
        val anchorView = binding.tilSeries.editText ?: return

        PopupMenu(context, anchorView).apply {
            inflate(R.menu.menu_galmelor_series)
            // Writes the chosen item's title into the series field and returns true to mark the
            // click as handled.
            setOnMenuItemClickListener { item ->
                binding.tilSeries.setTextSafely(item.title?.toString().orEmpty())
                true
            }
        }.show()
    }

    override fun openAboutScreen() {
        // Shown on the parent fragment manager, so it is not tied to this sheet's child fragments.
        CommissionInfoDialog
            .newInstance(CommissionInfoDialog.CommissionType.GALMELOR)
            .show(parentFragmentManager, null)
    }

    override fun showEndDate(date: String) {
        binding.tilExpirationDate.syncInputValue(date)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): AddGalmelorPolicyBinding {
        return AddGalmelorPolicyBinding.inflate(inflater, parent, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun close() {
        dismiss()
    }

    /**
     * REQUEST_KEY must match the key that result listeners register for, and newInstance stores
     * the plate under ARGUMENT_VEHICLE_PLATE via createArguments.
     */
    companion object {

        private const val SCROLL_DELAY_MS = 100L
        private const val REQUEST_KEY = "add_policy_request_key"
        private const val ARGUMENT_VEHICLE_PLATE = "argument_vehicle_plate"

        fun createArguments(vehiclePlate: String) = bundleOf(
            ARGUMENT_VEHICLE_PLATE to vehiclePlate,
        )

        fun newInstance(vehiclePlate: String): AddGalmelorPolicyFragment = AddGalmelorPolicyFragment().apply {
            arguments = createArguments(vehiclePlate)
        }
    }
}
