/*
 * Bottom sheet where the user picks how much of a tax to pay now. When the presenter is created it
 * receives two amounts from the arguments. The view reports typed text, quick-amount taps and Next
 * to the presenter. The presenter sends back the hint, the suggested amounts, the remainder line
 * and any errors. Once it accepts an amount, openPartialPrepay delivers it as a fragment result
 * that callers read with getResultAmount, then closes the sheet.
 */
package app.prepay.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import app.common.addTextChangedListener
import app.common.deliverFragmentResult
import app.common.getEditTextString
import app.common.setErrorState
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.taxes.details.partialtaxpay.PartialTaxPayPresenter

class PartialTaxPayBottomSheet : MvpBottomSheetDialogFragment(), PartialPrepayView {

    private val presenter: PartialTaxPayPresenter by moxyPresenter {
        // Arguments are read only when the presenter is first created. Missing arguments or keys
        // give 0.
        App.appComponent.partialTaxPayPresenter().apply {
            setTotalAmount(arguments?.getLong(ARGUMENT_TOTAL_AMOUNT) ?: 0)
            setMaxAmount(arguments?.getLong(ARGUMENT_REMAINDER_MIN_AMOUNT) ?: 0)
        }
    }

    companion object {
        private const val ARGUMENT_TOTAL_AMOUNT = "argument_full_amount"
        private const val ARGUMENT_REMAINDER_MIN_AMOUNT = "argument_min_amount"
        private const val EXTRA_PAY_AMOUNT_RESULT = "extra_pay_amount_result"

        fun newInstance(
            fullAmount: Long,
            minAmount: Long
        ) = PartialTaxPayBottomSheet()
            .apply {
                arguments = bundleOf(
                    ARGUMENT_TOTAL_AMOUNT to fullAmount,
                    ARGUMENT_REMAINDER_MIN_AMOUNT to minAmount,
                )
            }

        /**
         * Reads the Long that openPartialPrepay stores under EXTRA_PAY_AMOUNT_RESULT.
         * Bundle.getLong gives 0 if the key is absent.
         */
        fun getResultAmount(data: Bundle) = data.getLong(EXTRA_PAY_AMOUNT_RESULT)
    }

    private lateinit var ivCross: ImageView

    private lateinit var tvRemainderAmount: TextView

    private lateinit var tilPayAmount: TextInputLayout

    private lateinit var btnPartSmall: Button
    private lateinit var btnPartMedium: Button
    private lateinit var btnPartFull: Button
    private lateinit var btnNext: Button

    override fun setAmountHint(formattedMinAmount: String) {
        tilPayAmount.hint = formattedMinAmount
    }

    /**
     * A null small or medium amount leaves that button's visibility unchanged, so a button shown
     * by an earlier call stays visible. The full-amount button always gets its text.
     */
    override fun showSuggestedParts(
        minRemainderAmount: String?,
        mediumRemainderAmount: String?,
        maxRemainderAmount: String,
    ) {
        if (minRemainderAmount != null) {
            btnPartSmall.text = minRemainderAmount
            btnPartSmall.visibility = View.VISIBLE
        }

        if (mediumRemainderAmount != null) {
            btnPartMedium.text = mediumRemainderAmount
            btnPartMedium.visibility = View.VISIBLE
        }

        btnPartFull.text = maxRemainderAmount
    }

    override fun setRemainderAmount(remainder: String) {
        // With no context attached, the remainder line becomes empty text.
        tvRemainderAmount.text = context?.getString(R.string.taxes_details_remainder_part, remainder).orEmpty()
    }

    /**
     * Hides the remainder line while the error is shown. A null message falls back to
     * setErrorState(true) instead of setting error text.
     */
    override fun showInputAmountError(errorMessage: String?) {
        tvRemainderAmount.visibility = View.GONE

        if (errorMessage != null) {
            tilPayAmount.isErrorEnabled = true
            tilPayAmount.error = errorMessage
        } else {
            tilPayAmount.setErrorState(true)
        }
    }

    override fun setAmount(formattedAmount: String) {
        // Replaces the whole current text inside the existing Editable. Nothing happens if the
        // layout has no EditText.
        tilPayAmount.editText?.text?.let { it.replace(0, it.length, formattedAmount) }
    }

    /**
     * The result is delivered before dismiss(), while the fragment is still attached.
     */
    override fun openPartialPrepay(amount: Long) {
        deliverFragmentResult(
            bundleOf(
                EXTRA_PAY_AMOUNT_RESULT to amount,
            )
        )
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_partial_tax_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivCross = view.findViewById(R.id.ivCross)
        tvRemainderAmount = view.findViewById(R.id.tvRemainderAmount)
        tilPayAmount = view.findViewById(R.id.tilPayAmount)
        btnPartSmall = view.findViewById(R.id.btnPartSmall)
        btnPartMedium = view.findViewById(R.id.btnPartMedium)
        btnPartFull = view.findViewById(R.id.btnPartFull)
        btnNext = view.findViewById(R.id.btnNext)

        ivCross.setOnClickListener(::onCloseClicked)
        // Every edit sends the full text to the presenter and clears the error state. An error
        // therefore stays visible only until the next change.
        tilPayAmount.addTextChangedListener { before, _, new, after ->
            // Full text after the change: unchanged prefix, inserted text, unchanged suffix
            presenter.onAmountTextChanged(before + new + after)
            hideInputError()
        }
        // One listener is shared by the three quick-amount buttons, and each tap sends that
        // button's own label.
        val onPartSumClicked: View.OnClickListener = View.OnClickListener { onPartAmountClicked(it) }
        btnPartSmall.setOnClickListener(onPartSumClicked)
        btnPartMedium.setOnClickListener(onPartSumClicked)
        btnPartFull.setOnClickListener(onPartSumClicked)
        btnNext.setOnClickListener(::onNextClicked)
    }

    /**
     * Undoes showInputAmountError: shows the remainder line again and turns off the error display.
     */
    private fun hideInputError() {
        tvRemainderAmount.visibility = View.VISIBLE
        tilPayAmount.isErrorEnabled = false
    }

    private fun onCloseClicked(view: View?) {
        dismiss()
    }

    private fun onPartAmountClicked(view: View) {
        // The cast holds because this handler is attached only to the three quick-amount buttons.
        // The presenter receives the formatted label text, not a number.
        presenter.onQuickAmountClicked((view as Button).text.toString())
    }

    private fun onNextClicked(view: View) {
        // Sends the current text as typed. Parsing and validation are left to the presenter, which
        // responds with an error or openPartialPrepay.
        presenter.onAmountEntered(tilPayAmount.getEditTextString())
    }
}
