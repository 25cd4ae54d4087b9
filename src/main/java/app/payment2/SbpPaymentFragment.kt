/*
 * Shows the SBP payment screen as a passive view of a Moxy presenter. The fragment only renders
 * the loading, content and error states and forwards back presses and error-dialog dismissal to
 * the presenter. The presenter comes from the app component and is restored from the fragment
 * arguments, which createArguments builds from the payment data and the optional ids. A cancelled
 * payment is reported to the parent as a fragment result.
 */
package app.payment2

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.base2.LoadingDialog
import app.base4.BaseFragment
import app.common.UiUtils
import moxy.ktx.MoxyKtxDelegate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.sbp.PaymentSbpPresenter
import ru.syredex.android.uin.entity.UinInfoNumberData

class SbpPaymentFragment : BaseFragment(R.layout.fragment_sbp_payment), PaymentView {

    /**
     * Moxy stores the presenter under this tag, so the factory, and with it restoreFromBundle,
     * runs only when no stored presenter exists for the tag.
     */
    private val presenter: PaymentSbpPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PaymentSbpPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().paymentSbpPresenter().apply { restoreFromBundle(arguments) }
    }

    override fun notifyCancelPayment(paymentId: Int) {
        // Code listening on the parent fragment manager for the request key cancel_payment
        // receives the id under payment_id.
        setFragmentResult("cancel_payment", bundleOf(
            "payment_id" to paymentId
        ))
    }

    override fun showContent() {
        // The loading dialog lives in childFragmentManager, so dismiss has to use the same manager
        // that showLoading used.
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager,
            getString(R.string.sbp_payment_dialog_title),
            getString(R.string.sbp_payment_dialog_title_sbp))
    }

    override fun showError(payload: Bundle) {
        // The dialog is not cancelable, so back and outside taps can't close it; pressing OK
        // dismisses it, and the dismiss listener then calls presenter.onCloseClicked.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_general)
            .setMessage(UiUtils.getErrorMessage(payload, requireContext()))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { presenter.onCloseClicked() }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The presenter is told through onResumed, then false is returned; what false means for the
     * back press is decided by BaseFragment.
     */
    override fun interceptBackPress(): Boolean {
        presenter.onResumed()
        return false
    }

    override fun onBindViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).run {
            setTitle(R.string.payment_title_sbp)
            // Passing null removes the navigation icon, so the toolbar shows no up button.
            setNavigationIcon(null)
        }
    }

    companion object {
        fun newInstance(
            data: PaymentData,
            numberInfo: UinInfoNumberData?,
            savingPaymentId: Int?,
            skidkaOnlineTransactionId: String?
        ): SbpPaymentFragment {
            return SbpPaymentFragment().apply {
                arguments = createArguments(data, numberInfo, savingPaymentId, skidkaOnlineTransactionId)
            }
        }

        /**
         * bundleOf stores a null value as a null entry, so all four keys are present even when the
         * optional values are null.
         */
        fun createArguments(
            data: PaymentData,
            numberInfo: UinInfoNumberData?,
            savingPaymentId: Int?,
            skidkaOnlineTransactionId: String?
        ) = bundleOf(
            "extra_payment_data" to data,
            "extra_payment_number_info" to numberInfo,
            "extra_payment_id" to savingPaymentId,
            "extra_payment_transaction_id" to skidkaOnlineTransactionId
        )
    }
}
