/*
 * Shows a failed payment: the amount, the error name and message, and a footnote with the
 * transaction id. The payment error presenter reads the bundle built by createArguments and drives
 * the view through UinInfoView. In onCreate the promo and support presenters are attached to it.
 * Button taps map to cancel, support request or activity back, and the system back press is always
 * consumed and passed to the presenter.
 */
package paymenterror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import app.ui.binding.DetailScreenBinding
import galmevo.WebBottomSheetLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.support.SupportPresenter
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

class PaymentErrorFragment :
    BaseViewBindingFragment<DetailScreenBinding>(),
    UinInfoView {

    private val paymentErrorPresenter by moxyPresenter {
        // readArguments runs inside the factory, so the bundle is read only when Moxy first
        // creates the presenter; a fragment without arguments gets an empty Bundle.
        App.appComponent().paymentErrorPresenter().apply { readArguments(arguments ?: Bundle.EMPTY) }
    }
    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }
    private val supportPresenter by moxyPresenter { App.appComponent().supportPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DetailScreenBinding {
        return DetailScreenBinding.inflate(inflater, container, false)
    }

    override fun openWebDialog(url: String) {
        val context = requireActivity()
        WebBottomSheetLayout(context).loadUrl(url)
    }

    override fun setTransactionId(transactionId: String) {
        binding.footnoteText.text = getString(R.string.payment_error_message_transaction, transactionId)
    }

    override fun openFindNumberScreen(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(
            RenbeLixFindActivity.createIntent(
                requireContext(),
                numberInfo,
                debtType
            )
        )
    }

    override fun scrollBottom() {
        val scrollView = binding.scrollView
        // Posting defers the scroll until after the pending layout pass, so fullScroll measures
        // the final content height rather than the old one.
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    override fun showAmount(amount: String) {
        binding.titleText.text = amount
    }

    /**
     * An empty name or message leaves the text that the layout already holds instead of blanking
     * the field.
     */
    override fun showError(name: String, message: String) = with(binding) {
        if (name.isNotEmpty()) priceText.text = name
        if (message.isNotEmpty()) subtitleText.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This wiring happens in onCreate, before any view exists, and the with blocks bring the
        // companion-scoped attach and bindPresenter extensions into scope.
        with(PromoDataPresenter) { promoDataPresenter.attach(paymentErrorPresenter) }
        with(SupportPresenter) { supportPresenter.bindPresenter(paymentErrorPresenter) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            dividerTop.setOnClickListener { onBackClicked() }
            primaryButton.setOnClickListener { onPrimaryClicked() }
            secondaryButton.setOnClickListener { onSecondaryClicked() }
        }
    }

    /**
     * Returning true consumes the back press, so the presenter decides what happens instead of the
     * default back handling.
     */
    override fun interceptBackPress(): Boolean {
        paymentErrorPresenter.showPaymentError()
        return true
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun onPrimaryClicked() {
        paymentErrorPresenter.onCancelClicked()
    }

    private fun onSecondaryClicked() {
        paymentErrorPresenter.sendSupportRequest()
    }

    companion object {

        /**
         * These keys must match the ones readArguments looks up. Null optionals are stored as null
         * entries, and bundleOf throws IllegalArgumentException for any value type a Bundle cannot
         * hold.
         */
        fun createArguments(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData?,
        ): Bundle = bundleOf(
            "extra_payment_data" to paymentData,
            "extra_payment_transaction_id" to transactionId,
            "extra_payment_number_info" to numberInfo,
            "extra_payment_error_name" to errorName,
            "extra_payment_error_message" to errorMessage
        )
    }
}
