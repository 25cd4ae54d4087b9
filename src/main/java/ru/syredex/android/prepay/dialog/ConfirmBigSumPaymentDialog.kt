/*
 * Asks the user to confirm a large payment in a transparent bottom sheet driven by a Moxy
 * presenter. createArguments builds the bundle, and the presenter receives the fragment's
 * arguments when it is created. Button clicks go to the presenter, which calls back into the show
 * methods to fill the sum, payer, card and card count. It also calls the navigation methods to
 * open web payment or the auto-payment sheet. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package ru.syredex.android.prepay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import app.common.getDrawableCompat
import confirmbigsum.ConfirmBigSumPaymentView
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R
import bindings.ConfirmBigSumBinding

class ConfirmBigSumPaymentDialog : MvpBottomSheetDialogFragment(), ConfirmBigSumPaymentView {

  /**
   * Nullable so onDestroyView can drop the views; requireBinding may only be read while the view
   * exists.
   */
  private var binding: ConfirmBigSumBinding? = null

  private val requireBinding: ConfirmBigSumBinding
    get() = binding!!

  private val presenter: ConfirmBigSumPaymentPresenter by MoxyKtxDelegate(
    mvpDelegate,
    ConfirmBigSumPaymentPresenter::class.java.name + ".presenter"
  ) {
    App.component().confirmBigSumPaymentPresenter().apply {
      // Bundle.EMPTY keeps setArguments from ever getting null when the dialog is created without
      // arguments.
      setArguments(arguments ?: Bundle.EMPTY)
    }
  }

  companion object {
    fun createArguments(
      paymentData: PaymentData,
      cardNumber: String,
      @DrawableRes cardIcon: Int?,
      data: UinInfoNumberData?,
      isAutoPaymentTest: Boolean,
    ): Bundle {
      // A null cardIcon or data is stored as a null value under its key.
      return bundleOf(
        "payment_data" to paymentData,
        "card_number" to cardNumber,
        "card_icon" to cardIcon,
        "extra_uin_info" to data,
        "extra_is_auto_payment_test" to isAutoPaymentTest,
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_TITLE removes the dialog title area, and the theme supplies the transparent sheet
    // background.
    setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetTransparentDialogTheme)
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // onCancel runs for Back or an outside tap but not for dismiss(), so dismissDialog does not
    // record a cancel.
    presenter.trackCancel()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    binding = ConfirmBigSumBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(requireBinding) {
      // Pay maps to confirm, cancel maps to the presenter's back action, and the other-option
      // button maps to its close action.
      payButton.setOnClickListener { onPayClick(it) }
      cancelButton.setOnClickListener { onCancelClick(it) }
      otherOptionButton.setOnClickListener { onOtherOptionClick(it) }
    }
  }

  override fun onDestroyView() {
    // Cleared before the superclass call so no later callback can use views that are being
    // destroyed.
    binding = null
    super.onDestroyView()
  }

  private fun onPayClick(view: View) {
    presenter.onConfirmClicked()
  }

  private fun onCancelClick(view: View) {
    presenter.onBackClicked()
  }

  private fun onOtherOptionClick(view: View) {
    presenter.onCloseClicked()
  }

  override fun dismissDialog() {
    dismiss()
  }

  override fun showSum(sum: String) {
    requireBinding.sumTextView.text = sum
  }

  override fun showPayer(payer: String) {
    requireBinding.payerTextView.text = payer
  }

  override fun showCard(card: String, @DrawableRes drawable: Int) {
    with(requireBinding.cardTextView) {
      text = card
      // A drawable of 0 means no icon, so the text is set and any existing compound drawable is
      // left as it is.
      if (drawable != 0) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
          getDrawableCompat(requireContext(), drawable),
          null,
          null,
          null
        )
      }
    }
  }

  override fun showCardsCount(pluralRes: Int, count: Int) {
    // count is passed twice, once to choose the plural form and once as the format argument; for
    // example, count 1 picks the "one" quantity and fills the placeholder with 1.
    requireBinding.countTextView.text = resources.getQuantityString(pluralRes, count, count)
  }

  override fun openPayment(paymentData: PaymentData, data: UinInfoNumberData?) {
    // The payment screen is always opened in web mode from this dialog.
    findNavController().navigate(
      R.id.action_confirmBigSumDialog_to_paymentFragment,
      PaymentFragment.createArguments(
        paymentData, data, PaymentFragment.PaymentType.PAYMENT_TYPE_WEB,
      )
    )
  }

  override fun openFakeAutoPayment(paymentData: PaymentData, data: UinInfoNumberData?) {
    findNavController().navigate(
      R.id.action_confirmBigSumDialog_to_fakeAutoPaymentBottomDialog,
      FakeAutoPaymentBottomDialog.createArguments(paymentData, data)
    )
  }

}
