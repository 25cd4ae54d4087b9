/*
 * Hosts the Google Pay step of a payment as a Moxy view, driven by a presenter built from the app
 * component with this fragment's arguments. Each outcome leaves the screen in its own way: error,
 * success and pre-success navigate through navigation actions with bundles built by the target
 * fragments, cancellation posts a fragment result, and goBack hands off to the activity. While the
 * payment runs, the screen shows only the toolbar, a blocking loading dialog and an error dialog.
 */
package ru.syredex.android.payment.googlepay

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import base.BaseMvpFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialog.BlockingDialog
import moxy.ktx.MoxyKtxDelegate
import paymentgoogle.PaymentGoogleView
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorFragment
import ru.syredex.android.payment.presuccess.QuaveTroFragment
import ru.syredex.android.payment.success.PaymentSuccessFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R
import app.common.getErrorMessage

class PaymentGoogleFragment : BaseMvpFragment(R.layout.fragment_payment_google_pay), PaymentGoogleView {

    companion object PaymentGoogleArgs {
        /**
         * Builds the bundle that the presenter factory later passes to the presenter through
         * setArguments; info may be null and is stored as given.
         */
        fun buildArguments(paymentData: PaymentData, info: UinInfoNumberData?): Bundle {
            return bundleOf(
                "extra_payment_data" to paymentData,
                "extra_payment_number_info" to info
            )
        }
    }

    /**
     * The tag string keys the presenter inside mvpDelegate, and the factory below builds the
     * presenter when the delegate needs one.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        PaymentGooglePresenter::class.java.name + ".presenter",
        PaymentGooglePresenterFactory()
    )

    /**
     * The presenter decides what back means, and this returns false, whereas QuaveTroFragment
     * returns true after its own handler.
     */
    override fun handleBackPress(): Boolean {
        presenter.onBackPressed()
        return false
    }

    override fun View.setupViews() {
        with(findViewById<Toolbar>(R.id.app_toolbar)) {
            setTitle(R.string.prepay_title)
            // Passing null removes the navigation icon, so the toolbar on this step has no up
            // button.
            setNavigationIcon(null)
        }
    }

    override fun showPaymentError(
        paymentData: PaymentData,
        errorCode: String?,
        status: String?,
        transactionId: String?,
        info: UinInfoNumberData?
    ) {
        navigateTo(
            R.id.action_paymentGoogleFragment_to_paymentErrorFragment,
            PaymentErrorFragment.createArguments(paymentData, transactionId, errorCode, status, info)
        )
    }

    override fun showPaymentSuccess(paymentData: PaymentData, transactionId: String, info: UinInfoNumberData?) {
        navigateTo(
            R.id.action_paymentGoogleFragment_to_paymentSuccessFragment,
            PaymentSuccessFragment.createArguments(paymentData, transactionId, info, PaymentType.GOOGLEPAY)
        )
    }

    override fun showPreSuccess(paymentData: PaymentData, transactionId: String, info: UinInfoNumberData?) {
        navigateTo(
            R.id.action_paymentGoogleFragment_to_quaveTroFragment,
            QuaveTroFragment.buildArguments(paymentData, transactionId, info, PaymentType.GOOGLEPAY)
        )
    }

    /**
     * This does not navigate; only a listener registered for the "cancel_payment" key receives the
     * payment id.
     */
    override fun showPaymentCancelled(paymentId: Int) {
        setFragmentResult(
            "cancel_payment",
            bundleOf(
                "payment_id" to paymentId
            )
        )
    }

    override fun goBack() {
        // Does nothing when the fragment is detached, because activity is null then.
        activity?.onBackPressed()
    }

    override fun showLoading() {
        // The dialog is shown and hidden on childFragmentManager, so hideLoading must use the same
        // manager to find it.
        BlockingDialog.show(childFragmentManager)
    }

    override fun showErrorDialog(payload: Bundle) {
        // Returns without showing anything if the fragment is no longer attached to a context.
        val context = context ?: return
        MaterialAlertDialogBuilder(context).apply {
            setTitle(R.string.app_error)
            setMessage(payload.getErrorMessage(context))
            setPositiveButton(R.string.app_ok) { _, _ ->
                presenter.onErrorDialogClosed()
            }
            // Handles closes that skip the button; because cancelling is turned off below, back
            // presses and outside taps cannot close the dialog.
            setOnDismissListener {
                presenter.onErrorDialogClosed()
            }
            setCancelable(false)
        }.create().apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun hideLoading() {
        BlockingDialog.hide(childFragmentManager)
    }

    private fun navigateTo(actionId: Int, args: Bundle) {
        findNavController().navigate(actionId, args)
    }

    private inner class PaymentGooglePresenterFactory : Function0<PaymentGooglePresenter> {
        override fun invoke(): PaymentGooglePresenter {
            // Each call takes a presenter from the app component and gives it this fragment's
            // arguments, which may be null here.
            val injector = App.appComponent()

            return injector.paymentGooglePresenter()
                .apply { setArguments(arguments) }
        }
    }
}
