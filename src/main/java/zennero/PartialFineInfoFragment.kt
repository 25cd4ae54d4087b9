/*
 * Shows a partly paid fine and drives its payment button through loading, payment-choice and error
 * states. A Moxy presenter, seeded from the fragment arguments, calls back through FineInfoView.
 * showFine fills the amounts and the progress bar, hideDetails puts the button into loading, and
 * showPaymentTypes fills the payment options and marks the button as success. showError and
 * showPaymentTypeUnavailable report failures. Pay clicks and payment-type choices go back to that
 * presenter, while the help action goes to a separate support presenter.
 */
package zennero

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base4.BaseViewBindingFragment
import app.common.DateUtils
import app.common.formatAmount
import app.ui.binding.FineInfoBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType

internal class PartialFineInfoFragment :
    BaseViewBindingFragment<FineInfoBinding>(),
    FineInfoView {

    private var fine: Fine? = null

    private val presenter by moxyPresenter {
        // restoreFine receives the whole arguments bundle; onCreate separately reads the fine
        // stored under extra_fine in that same bundle.
        App.appComponent.partialFineInfoPresenter().apply { restoreFine(arguments) }
    }

    private val supportPresenter by moxyPresenter {
        App.appComponent.supportPresenter()
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?) =
        FineInfoBinding.inflate(inflater, group, false)

    override fun showFine(fine: Fine) {
        // Skipped entirely when the fragment has no context; a null offence time is formatted as 0
        // milliseconds.
        context?.run {
            binding.issuedOn.text = DateUtils.formatMillis(fine.offenceTime ?: 0L, "dd.MM.yy")
            // With fineAmount 1000 and amountToPay 400, amountToPay shows 400 and amountPaid shows
            // 600.
            binding.amountToPay.text = fine.amountToPay.formatAmount(this)
            binding.amountPaid.text = (fine.fineAmount - fine.amountToPay).formatAmount(this)
            binding.amountTotal.text = fine.fineAmount.formatAmount(this)
            binding.progress.progress = calculateProgress(fine)
            binding.tvDiscountBadge.isVisible = fine.hasActiveDiscount()
            binding.tvAmountWithoutDiscount.isVisible = fine.hasActiveDiscount()
            // Without discount info, the hidden field still gets a formatted zero; the OR below
            // adds strike-through while keeping the view's existing paint flags.
            binding.tvAmountWithoutDiscount.text = (fine.discountInfo?.fullAmount ?: 0).toLong().formatAmount(this)
            binding.tvAmountWithoutDiscount.paintFlags =
                binding.tvAmountWithoutDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Replaces the button's listener each time showFine runs.
            binding.button.setListener(
                object : ProgressPayButton.ProgressPayButtonListener {

                    override fun onPayClick() = presenter.requestPayData()

                    override fun onHelpClick() = supportPresenter.onVkClicked()
                },
            )
        }
    }

    override fun showPaymentTypes(paymentTypes: PaymentTypesModel.PaymentTypes, needCommission: Boolean, amount: Long) {
        with(binding.button.payButtonsView) {
            setPaymentTypes(paymentTypes, needCommission)
            setRoundButtonTitle(
                getString(R.string.pay).uppercase(),
                isSetupNoneDependencyMode = true,
            )
            setSubtitle(getString(R.string.pay_fine_caption))
            setBackgroundTint(R.color.ternary)
            setRoundButtonType(RoundedButton.ButtonType.START)
            onPaymentClickListener =
                object : PayButtonsView.PaymentClickListener {
                    override fun onPaymentClick(type: PaymentType, alarm: Boolean) =
                        presenter.updatePaymentTypeState(type, alarm)
                }

            // The amount text is left unchanged when there is no context.
            context?.let {
                setAmount(amount.formatAmount(it))
            }
        }
        binding.button.setType(ProgressPayButton.PayButtonType.SUCCESS)
    }

    override fun showError(errorMessage: String?, errorCode: Int?, needErrorDialog: Boolean) {
        // When needErrorDialog is true, the button is reset before the error is applied; a null
        // message falls back to the generic query error string, or to null when there is no
        // context.
        if (needErrorDialog) binding.button.reset()
        binding.button.setErrorMessage(errorMessage ?: context?.getString(R.string.error_query_text))
        binding.button.setErrorCode(errorCode)
        binding.button.setType(ProgressPayButton.PayButtonType.ERROR)
    }

    override fun showPaymentTypeUnavailable(message: Int) {
        activity?.let {
            // The dialog can be closed only with its OK button, because back presses and outside
            // taps do not cancel it.
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.dialog_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
        }
    }

    override fun hideDetails() = binding.button.setType(ProgressPayButton.PayButtonType.LOADING)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the typed getParcelable on API 33 and up and a cast on older versions; missing or
        // mistyped data leaves fine null.
        fine = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("extra_fine", Fine::class.java)
            } else {
                args.getParcelable<Parcelable>("extra_fine") as? Fine
            }
        }
    }

    /**
     * Returns the paid share as a percentage clamped to 10..90. With 400 left of 1000, percent is
     * 40.0 and the result is 60. A fully paid fine gives 100, clamped to 90, and an unpaid one
     * gives 0, raised to 10. Under Double arithmetic, a zero fineAmount gives NaN, which toInt
     * turns into 0 and then 90, when nothing is owed; when something is owed, it gives Infinity,
     * which becomes Int.MAX_VALUE and then 10.
     */
    private fun calculateProgress(fine: Fine): Int {
        val percent = fine.amountToPay.toDouble() / fine.fineAmount * 100
        return (100 - (percent).toInt()).coerceIn(10, 90)
    }

    companion object {

        /**
         * The bundle passed in becomes the arguments that both onCreate and the presenter factory
         * read.
         */
        fun newInstance(arguments: Bundle) = PartialFineInfoFragment().apply { setArguments(arguments) }
    }
}
