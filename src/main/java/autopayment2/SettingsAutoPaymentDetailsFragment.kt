/*
 * Shows the details screen for one automatic fine payment and passes the user's taps on the amount
 * field, the disable button and the save button to a Moxy presenter, which answers through the
 * AutoPaymentView methods. The presenter is built with the fragment's arguments restored into it.
 * The presenter then fills the card and amount fields, opens the amount popup and asks before
 * removal, and a picked amount goes back to it as an AutoPayment.FineAmount. Loading runs a dialog
 * in the child fragment manager, and success, error, back navigation and back press all close the
 * hosting activity.
 */
package autopayment2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible

import moxy.ktx.moxyPresenter

import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.SettingsAutoPaymentDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App

/**
 * Управление автоматическими оплатами.
 */
class SettingsAutoPaymentDetailsFragment : BaseViewBindingFragment<SettingsAutoPaymentDetailsBinding>(), AutoPaymentView {

    companion object

    /**
     * The factory runs when Moxy first needs the presenter, and restoreState gets the fragment's
     * arguments, which are null if none were set.
     */
    private val presenter by moxyPresenter {
        App.component().settingsAutoPaymentDetailsPresenter().apply {
            restoreState(arguments)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsAutoPaymentDetailsBinding {
        return SettingsAutoPaymentDetailsBinding.inflate(inflater, container, false)
    }

    override fun setupToolbar(title: String) = with(binding) {
        toolbar.title = title
        toolbar.setNavigationOnClickListener(::onBackClick)
    }

    override fun setupListeners() = with(binding) {
        tilPayAmount.editText?.setOnClickListener(::onCardFieldClick)
        btnDisable.setOnClickListener(::onDisableClick)
        secondButton.setOnClickListener(::onSaveClick)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun fillCurrentItemInfo(
        isExisted: Boolean,
        transportNumber: String?,
        transportImage: Int?,
        amount: AutoPayment.FineAmount
    ) {
        // The card block is only made visible here and never hidden, so a call without both number
        // and image leaves its previous visibility unchanged.
        if (transportNumber != null && transportImage != null) {
            binding.clCardInfo.isVisible = true
            binding.labelOne.text = transportNumber
            binding.imageView.setImageResource(transportImage)
        }

        // The when has no else branch, so it must cover every FineAmount constant. ERROR shares
        // the 500 label, so a failed amount reads the same as the lowest limit.
        val amountResId = when (amount) {
            AutoPayment.FineAmount.ERROR, AutoPayment.FineAmount.AMOUNT_500 -> R.string.settings_auto_payments_details_pay_amount_before_500
            AutoPayment.FineAmount.AMOUNT_1000 -> R.string.settings_auto_payments_details_pay_amount_before_1000
            AutoPayment.FineAmount.AMOUNT_1500 -> R.string.settings_auto_payments_details_pay_amount_before_1500
        }

        binding.tilPayAmount.editText?.setText(getString(amountResId))

        // isExisted decides both whether disabling is offered and whether the main button reads
        // edit or create.
        binding.btnDisable.isVisible = isExisted
        binding.secondButton.text = getString(
            if (isExisted) R.string.settings_auto_payments_details_button_edit else R.string.common_create
        )
    }

    override fun showPayAmountPopup() {
        // Without an edit text there is nothing to anchor the popup to, so the call does nothing.
        val editText = binding.tilPayAmount.editText ?: return
        PopupMenu(requireContext(), editText).apply {
            inflate(R.menu.autopayment_amount_menu)
            setOnMenuItemClickListener(::onAmountSelected)
            show()
        }
    }

    override fun showDisableDialog(transportTitle: String) {
        // The dialog can't be cancelled, so only its buttons close it, and only the positive
        // button reaches the presenter through onDeleteConfirmed.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.common_warning)
            .setMessage(getString(R.string.settings_auto_payments_delete_message, transportTitle))
            .setPositiveButton(R.string.common_delete, ::onDeleteConfirmed)
            .setNegativeButton(R.string.common_cancel, null)
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun finishAction() {
        // The success toast is shown before finishing, while requireContext still has an attached
        // context.
        UiUtils.showToast(requireContext(), getString(R.string.settings_auto_payments_successfully_created))
        activity?.finish()
    }

    override fun showError(payload: Bundle) {
        UiUtils.showToast(requireContext(), UiUtils.getErrorMessage(payload, requireContext()))
        activity?.finish()
    }

    override fun interceptBackPress(): Boolean {
        // Back press finishes the activity, the same as the toolbar navigation in onBackClick.
        activity?.finish()
        return true
    }

    private fun onCardFieldClick(view: View) {
        presenter.onDetailsClick()
    }

    private fun onDisableClick(view: View) {
        presenter.onDisableClick()
    }

    private fun onSaveClick(view: View) {
        presenter.toggleAutoPayment()
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        presenter.disableAutoPayment()
    }

    /**
     * The item title is copied into the field first, and a null title becomes empty text. Any item
     * id other than the 1000 and 1500 items maps to AMOUNT_500, so tapping autopayment_amount_1500
     * sends AMOUNT_1500 and anything else sends AMOUNT_500. Returning true marks the menu click as
     * consumed.
     */
    private fun onAmountSelected(item: MenuItem): Boolean {
        UiUtils.setInputText(binding.tilPayAmount, item.title ?: "")

        val amount = when (item.itemId) {
            R.id.autopayment_amount_1000 -> AutoPayment.FineAmount.AMOUNT_1000
            R.id.autopayment_amount_1500 -> AutoPayment.FineAmount.AMOUNT_1500
            else -> AutoPayment.FineAmount.AMOUNT_500
        }

        presenter.onAmountChanged(amount)
        return true
    }
}
