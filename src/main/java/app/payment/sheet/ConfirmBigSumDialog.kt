/*
 * Bottom-sheet dialog that asks the user to confirm a large payment. It shows the card, payer, sum
 * and a quantity line that its presenter pushes through the view methods, and it forwards button
 * taps and cancellation back to the presenter. The presenter is built by the app component and
 * receives the dialog's arguments bundle, which newInstance fills through createArguments. View
 * access goes through a binding that exists only between onCreateView and onDestroyView.
 */
package app.payment.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.getDrawableCompat
import app.ui.binding.ButtonsGuidelineBinding
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.dialog.ConfirmBigSumPaymentPresenter
import ru.syredex.android.uin.entity.UinInfoNumberData

class ConfirmBigSumDialog : MvpBottomSheetDialogFragment(), ConfirmBigSumPaymentView {

    /**
     * The presenter is created once per tag through the Moxy delegate. When no arguments were set,
     * it gets an empty bundle rather than null.
     */
    private val presenter: ConfirmBigSumPaymentPresenter by MoxyKtxDelegate(mvpDelegate,
        "${ConfirmBigSumPaymentPresenter::class.java.name}.presenter") {
        App.appComponent().confirmBigSumPaymentPresenter().apply {
            setArguments(this@ConfirmBigSumDialog.arguments ?: Bundle.EMPTY)
        }
    }

    private var _binding: ButtonsGuidelineBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view methods must only be
     * called while the view exists.
     */
    private val binding get() = _binding!!

    override fun showQuantity(resId: Int, quantity: Int) {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument. For example, 3 selects the form for three and prints 3.
        binding.textView2.text = resources.getQuantityString(resId, quantity, quantity)
    }

    override fun showDetails(paymentData: PaymentData, data: UinInfoNumberData?) {
        val details = PaymentSheetDialog.newInstance(paymentData, data)
        details.show(childFragmentManager, null)
    }

    override fun showPayer(payer: String) {
        binding.textView5.text = payer
    }

    override fun showCard(card: String, icon: Int) {
        binding.textView1.apply {
            this.text = card
            // An icon id of 0 means no icon, and in that case any previous drawable is left in
            // place.
            if (icon != 0) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    requireContext().getDrawableCompat(icon),
                    null,
                    null,
                    null
                )
            }
        }
    }

    override fun showSum(sum: String) {
        binding.textView6.text = sum
    }

    override fun close() {
        dismiss()
    }

    /**
     * A back press or a tap outside the sheet reports the cancel to the presenter after the
     * dialog's own cancel handling has run.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.trackCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because the binding is only set in onCreateView.
        with(binding){
            image.setOnClickListener(::onPayClick)
            positiveButton.setOnClickListener(::onCancelClick)
            negativeButton.setOnClickListener(::onCardClick)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ButtonsGuidelineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays
        // alive.
        _binding = null
        super.onDestroyView()
    }

    private fun onCancelClick(view: View) = presenter.onBackClicked()

    private fun onCardClick(view: View) = presenter.onConfirmClicked()

    private fun onPayClick(view: View) = presenter.onCloseClicked()

    companion object {

        private const val ARGUMENT_IS_AUTO_PAYMENT_TEST = "extra_is_auto_payment_test"

        fun newInstance(
            paymentData: PaymentData,
            cardNumber: String,
            cardIcon: Int?,
            data: UinInfoNumberData?,
            isAutoPaymentTest: Boolean
        ): ConfirmBigSumDialog {
            val dialog = ConfirmBigSumDialog()
            dialog.arguments =
                createArguments(paymentData, cardNumber, cardIcon, data, isAutoPaymentTest)
            return dialog
        }

        fun createArguments(
            paymentData: PaymentData,
            cardNumber: String,
            cardIcon: Int?,
            data: UinInfoNumberData?,
            isAutoPaymentTest: Boolean
        ) = bundleOf(
            "payment_data" to paymentData,
            "card_number" to cardNumber,
            "card_icon" to cardIcon,
            "extra_uin_info" to data,
            ARGUMENT_IS_AUTO_PAYMENT_TEST to isAutoPaymentTest
        )
    }
}
