/*
 * Shows the Google Pay payment screen and leaves the decisions to a Moxy presenter, which reads
 * the payment data and optional number info from the fragment arguments. The presenter calls back
 * into the view to show or hide a loading dialog, show an error alert, or publish a cancel result
 * to the parent through the fragment result API.
 */
package googlepay

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.base2.LoadingDialog
import app.base4.BaseFragment
import app.common.getErrorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.googlepay.PaymentGooglePresenter
import ru.syredex.android.uin.entity.UinInfoNumberData

class GooglePayDialog : BaseFragment(R.layout.dialog_google_pay), GooglePayView {

    companion object Factory {

        fun newInstance(
            paymentData: PaymentData,
            data: UinInfoNumberData?
        ): GooglePayDialog {
            val dialog = GooglePayDialog()

            dialog.arguments = createArguments(
                paymentData,
                data
            )

            return dialog
        }

        /**
         * Builds the argument bundle on its own, so callers can get it without creating the
         * fragment. A null data value is stored under its key as null.
         */
        fun createArguments(
            paymentData: PaymentData,
            data: UinInfoNumberData?
        ): Bundle {
            return bundleOf(
                "extra_payment_data" to paymentData,
                "extra_payment_number_info" to data
            )
        }
    }

    private val presenter: PaymentGooglePresenter by moxyPresenter {
        App.appComponent().paymentGooglePresenter().apply {
            initArguments(arguments)
        }
    }

    /**
     * The OK button and a cancel of the error alert both lead to onBackClick, so leaving the alert
     * either way is handled the same.
     */
    private fun onConfirmPayment(dialog: DialogInterface, which: Int) {
        presenter.onBackClick()
    }

    private fun onCancelPayment(dialog: DialogInterface) {
        presenter.onBackClick()
    }

    override fun sendCancelPaymentResult(i: Int) {
        setFragmentResult("cancel_payment", bundleOf("payment_id" to i))
    }

    override fun hideLoadingDialog() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoadingDialog() {
        LoadingDialog.show(childFragmentManager)
    }

    /**
     * Does nothing while the fragment has no context. The alert is not cancelable and ignores
     * outside touches, so neither the back key nor an outside tap closes it; the OK button is the
     * usual way out.
     */
    override fun showPaymentError(payload: Bundle) {
        context?.let { context ->
            val message = payload.getErrorMessage(context)

            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.payment_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, ::onConfirmPayment)
                .setOnCancelListener(::onCancelPayment)
                .setCancelable(false)
                .create()

            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Every back press asks the presenter to retry, then reports false to the base fragment.
     */
    override fun interceptBackPress(): Boolean {
        return false.also {
            presenter.onRetryClick()
        }
    }

    override fun onBindViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.pay_via_google_pay)
        // Removing the navigation icon leaves the toolbar with no up button.
        toolbar.navigationIcon = null
    }
}
