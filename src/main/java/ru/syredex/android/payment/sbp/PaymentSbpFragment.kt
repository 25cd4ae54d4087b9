/*
 * Runs the screen for an SBP payment: a Moxy presenter drives the flow, and this fragment turns
 * the presenter's view callbacks into navigation, dialogs and fragment results. The presenter is
 * built on first access and is given this fragment's arguments, such as the bundle createArguments
 * builds. The fragment only forwards back presses and error-dialog taps to the presenter. Outcomes
 * leave through navigation actions to the pre-success, success or error screens, or through a
 * cancel result that carries the payment id.
 */
package ru.syredex.android.payment.sbp

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import base.BaseMvpFragment
import dialog.MaterialDialogBuilder
import dialog.BlockingDialog
import app.common.getErrorMessage
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorFragment
import ru.syredex.android.payment.presuccess.QuaveTroFragment
import ru.syredex.android.payment.success.PaymentSuccessFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R
import views.PaymentSbpView

class PaymentSbpFragment : BaseMvpFragment(R.layout.fragment_payment_sbp), PaymentSbpView {

    private val presenter by moxyPresenter {
        // The app component supplies the presenter, and initFromArgs runs on it before Moxy first
        // hands it out.
        App.component.getPaymentSbpPresenter().apply {
            initFromArgs(arguments)
        }
    }

    override fun View.setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.prepay_title)
            // With the navigation icon cleared, the toolbar shows no back arrow, so leaving the
            // screen goes through handleBackPressed.
            navigationIcon = null
        }
    }

    override fun handleBackPressed(): Boolean {
        // The presenter hears of every back press, and the false result reports the press as not
        // handled here.
        presenter.onBackPressed()
        return false
    }

    override fun sendCancelResult(paymentId: Int) {
        // Listeners for the "cancel_payment" key read the id under "payment_id".
        setFragmentResult("cancel_payment", bundleOf("payment_id" to paymentId))
    }

    override fun showPreSuccess(
        paymentData: PaymentData,
        transactionId: String,
        info: UinInfoNumberData?,
    ) {
        // The pre-success and success screens both get PaymentType.SBP in their arguments, while
        // the error screen's arguments carry no type.
        navigateTo(
            id = R.id.action_paymentSbpFragment_to_quaveTroFragment,
            args = QuaveTroFragment
                .create(paymentData, transactionId, info, PaymentType.SBP),
        )
    }

    override fun showPaymentSuccess(
        paymentData: PaymentData,
        transactionId: String,
        info: UinInfoNumberData?,
    ) {
        navigateTo(
            id = R.id.action_paymentSbpFragment_to_paymentSuccessFragment,
            args = PaymentSuccessFragment
                .createArguments(paymentData, transactionId, info, PaymentType.SBP),
        )
    }

    override fun showPaymentError(
        paymentData: PaymentData,
        message: String?,
        description: String?,
        reasonEnabledFingerprint: String?,
        info: UinInfoNumberData?,
    ) {
        navigateTo(
            id = R.id.action_paymentSbpFragment_to_paymentErrorFragment,
            args = PaymentErrorFragment
                .getArgs(paymentData, message, description, reasonEnabledFingerprint, info),
        )
    }

    override fun showLoading() {
        // The dialog is attached to childFragmentManager, so hideLoading must use the same manager
        // to find it.
        BlockingDialog.show(
            childFragmentManager,
            getString(R.string.prepay_sbp_loading_title),
            getString(R.string.prepay_sbp_loading_text),
        )
    }

    override fun showError(payload: Bundle) {
        // A tap outside does not cancel this dialog, and both the OK button and a dismissal report
        // to onErrorDialogOkClicked.
        MaterialDialogBuilder(requireContext())
            .title(R.string.app_error)
            .message(payload.getErrorMessage(requireContext()))
            .positiveButton(R.string.app_ok) { _, _ ->
                presenter.onErrorDialogOkClicked()
            }
            .onDismiss {
                presenter.onErrorDialogOkClicked()
            }
            .cancelOnTouchOutside(false)
            .create()
            .show()
    }

    override fun hideLoading() {
        BlockingDialog.hide(childFragmentManager)
    }

    override fun goBack() {
        // Leaving goes through the activity's back handling instead of popping the nav controller
        // directly.
        requireActivity().onBackPressed()
    }

    private fun navigateTo(@IdRes id: Int, args: Bundle?) {
        findNavController().navigate(id, args)
    }

    companion object {

        fun createArguments(
            paymentData: PaymentData,
            numberData: UinInfoNumberData?,
            paymentId: Int?,
            transactionId: String?,
        ): Bundle {
            // A null numberData, paymentId or transactionId is still stored, as a null entry under
            // its key.
            return bundleOf(
                "extra_payment_data" to paymentData,
                "extra_payment_number_info" to numberData,
                "extra_payment_id" to paymentId,
                "extra_payment_transaction_id" to transactionId,
            )
        }
    }
}
