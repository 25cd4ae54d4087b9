/*
 * Shows a failed payment's amount, transaction number and error, and passes button taps to a Moxy
 * presenter that decides what happens next. Callers supply the payment data, transaction id, error
 * name and message, plus optional number info, through the arguments bundle. That bundle is handed
 * to the presenter when Moxy creates it. The presenter then drives the screen through the
 * PaymentErrorView methods, which fill in text, enable the primary button, scroll, open other
 * activities or a support dialog, or close the screen.
 */
package ru.syredex.android.payment.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController

import base.BaseMvpGenericFragment

import databinding.FragmentPaymentErrorBinding

import moxy.ktx.moxyPresenter

import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.support.SupportDialogFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import ru.zengalt.fines.R

import views.PaymentErrorView

class PaymentErrorFragment : BaseMvpGenericFragment<FragmentPaymentErrorBinding>(), PaymentErrorView {

    companion object {

        /**
         * A bundle built with these keys is handed unchanged to the presenter through
         * setArguments.
         */
        const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        const val EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"
        const val EXTRA_PAYMENT_ERROR_NAME = "extra_payment_error_name"
        const val EXTRA_PAYMENT_ERROR_MESSAGE = "extra_payment_error_message"
        const val EXTRA_PAYMENT_NUMBER_INFO = "extra_payment_number_info"

        fun newInstance(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData? = null
        ) = PaymentErrorFragment().apply {
            arguments = createArguments(paymentData, transactionId, errorName, errorMessage, numberInfo)
        }

        fun createArguments(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData?
        ) = bundleOf(
            EXTRA_PAYMENT_DATA to paymentData,
            EXTRA_PAYMENT_TRANSACTION_ID to transactionId,
            EXTRA_PAYMENT_NUMBER_INFO to numberInfo,
            EXTRA_PAYMENT_ERROR_NAME to errorName,
            EXTRA_PAYMENT_ERROR_MESSAGE to errorMessage
        )
    }

    /**
     * Moxy creates the presenter lazily through this factory. A missing arguments bundle is
     * replaced by Bundle.EMPTY, so setArguments never receives null.
     */
    private val presenter by moxyPresenter {
        val presenter = App.get().paymentErrorPresenter()
        presenter.setArguments(arguments ?: Bundle.EMPTY)
        presenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentErrorBinding {
        return FragmentPaymentErrorBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button goes through the activity's back handling instead of calling the
        // presenter directly, so it behaves like the system back key.
        vbAs<FragmentPaymentErrorBinding>().backButton.setOnClickListener(::handleBackClick)
        vbAs<FragmentPaymentErrorBinding>().retryButton.setOnClickListener(::onRetryClick)
        vbAs<FragmentPaymentErrorBinding>().primaryActionButton.setOnClickListener(::onPrimaryActionClick)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        vbAs<FragmentPaymentErrorBinding>().primaryActionButton.isEnabled = isEnabled
    }

    /**
     * Inside PrepayActivity the screen is part of a navigation graph, so it pops back to
     * destinationId and keeps that destination. Elsewhere destinationId is not used: the fragment
     * is removed in one transaction, and then the parent back stack is popped once.
     */
    override fun close(destinationId: Int) {
        if (requireActivity() is PrepayActivity) {
            findNavController().popBackStack(destinationId, false)
        } else {
            parentFragmentManager.commit {
                remove(this@PaymentErrorFragment)
            }
            parentFragmentManager.popBackStack()
        }
    }

    override fun openRenbeLix(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType))
    }

    override fun openUrl(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }

    override fun showSupportDialog(message: String) {
        // The dialog is attached to the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        SupportDialogFragment
            .newInstance(message)
            .show(childFragmentManager, "SendEmailDialogFragment")
    }

    /**
     * The scroll is posted so that it runs after pending layout, when the content height is known.
     */
    override fun scrollToBottom() {
        vbAs<FragmentPaymentErrorBinding>().scrollView.run {
            post { scrollViewToBottom(this) }
        }
    }

    /**
     * The id is inserted into the payment_transaction_number string resource rather than shown
     * bare.
     */
    override fun showTransactionId(transactionId: String) {
        vbAs<FragmentPaymentErrorBinding>().transactionNumberText.text =
            getString(R.string.payment_transaction_number, transactionId)
    }

    override fun showAmount(amount: String) {
        vbAs<FragmentPaymentErrorBinding>().amountText.text = amount
    }

    /**
     * An empty name or message leaves whatever text the layout already shows in place.
     */
    override fun showError(name: String, message: String) {
        vbAs<FragmentPaymentErrorBinding>().run {
            if (name.isNotEmpty()) {
                nameText.text = name
            }
            if (message.isNotEmpty()) {
                messageText.text = message
            }
        }
    }

    /**
     * The clicked view is ignored; the signature only matches the click listener reference.
     */
    private fun onRetryClick(view: View) {
        presenter.onRetryClicked()
    }

    private fun onPrimaryActionClick(view: View) {
        presenter.onPrimaryActionClicked()
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun scrollViewToBottom(scrollView: ScrollView) {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }
}
