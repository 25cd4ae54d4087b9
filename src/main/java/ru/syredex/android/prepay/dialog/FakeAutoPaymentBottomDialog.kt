/*
 * Shows a bottom sheet before payment with a single OK button. On OK it records an analytics
 * event, opens the payment screen in web mode with the data passed through createArguments, and
 * dismisses itself. As with the other sheets here, a show listener expands the sheet fully once
 * the dialog appears.
 */
package ru.syredex.android.prepay.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog2.ViewBindingBottomSheet
import extensions.orThrow
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.R
import app.ui.binding.FakeAutoPaymentBinding

class FakeAutoPaymentBottomDialog : ViewBindingBottomSheet<FakeAutoPaymentBinding>() {

  companion object {
    fun createArguments(
      paymentData: PaymentData,
      data: UinInfoNumberData?,
    ): Bundle {
      // The keys match those that openPayment reads back; data may be stored as null.
      return bundleOf(
        "payment_data" to paymentData,
        "extra_uin_info" to data,
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NORMAL with a resizing bottom-sheet theme.
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogResizeTheme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setOnShowListener { onDialogShow(it) }
    return dialog
  }

  override fun inflateBinding(
    layoutInflater: LayoutInflater,
    rootView: ViewGroup?
  ): FakeAutoPaymentBinding {
    return FakeAutoPaymentBinding.inflate(layoutInflater, rootView, false)
  }

  override fun onContentReady() {
    binding.okButton.setOnClickListener { onOkClick(it) }
  }

  private fun onOkClick(view: View) {
    App.component()
      .analyticsTracker()
      .trackEvent(R.string.event_prepay_auto_payment_modal_ok_click)

    // Navigation is issued while the dialog is still attached, and the sheet is dismissed
    // afterward.
    openPayment()
    dismiss()
  }

  private fun onDialogShow(dialogInterface: DialogInterface) {
    expandBottomSheet()
  }

  private fun expandBottomSheet() {
    val bottomSheet = view?.parent as View? ?: return
    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
  }

  private fun openPayment() {
    val paymentData = arguments?.getParcelable<PaymentData>("payment_data").orThrow()
    // The UIN info is optional and passed on as null when absent.
    val uinInfo = arguments?.getParcelable<UinInfoNumberData>("extra_uin_info")
    findNavController().navigate(
      R.id.action_fakeAutoPaymentBottomDialog_to_paymentFragment,
      PaymentFragment.createArguments(
        paymentData, uinInfo, PaymentFragment.PaymentType.PAYMENT_TYPE_WEB,
      )
    )
  }
}
