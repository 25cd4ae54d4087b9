/*
 * Forwards a payment to the web, Google Pay or SBP screen, chosen by the type the caller stored in
 * its arguments. Callers build those arguments with createArguments. On first creation, onCreate
 * reads them back, checks the payment data and navigates with the navigation controller. A
 * restored instance skips navigation, so recreating the fragment does not navigate a second time.
 */
package ru.syredex.android.payment

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.googlepay.PaymentGoogleFragment
import ru.syredex.android.payment.sbp.PaymentSbpFragment
import ru.syredex.android.payment.web.PaymentWebFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R

/**
 * Payment container fragment. This fragment will only redirect to one of payment fragments.
 *
 * @see PaymentWebFragment
 * @see PaymentGoogleFragment
 */
class PaymentFragment : Fragment() {

    companion object {

        /**
         * These keys are shared by createArguments and navigateToPayment, so a key changed on one
         * side only would no longer be found on the other.
         */
        private const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val EXTRA_PAYMENT_UIN = "extra_payment_uin"
        private const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
        private const val EXTRA_PAYMENT_ID = "extra_payment_id"
        private const val EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"

        /**
         * A null uin, id or transactionId is stored as a null entry. paymentData and paymentType
         * must always be given.
         */
        fun createArguments(
            paymentData: PaymentData,
            uin: UinInfoNumberData? = null,
            paymentType: PaymentType,
            id: Int? = null,
            transactionId: String? = null
        ) = bundleOf(
            EXTRA_PAYMENT_DATA to paymentData,
            EXTRA_PAYMENT_UIN to uin,
            EXTRA_PAYMENT_TYPE to paymentType,
            EXTRA_PAYMENT_ID to id,
            EXTRA_PAYMENT_TRANSACTION_ID to transactionId
        )
    }

    /**
     * Carried in the Bundle as a Serializable and cast back in navigateToPayment.
     */
    enum class PaymentType {
        PAYMENT_TYPE_WEB,
        PAYMENT_TYPE_GOOGLE_PAY,
        PAYMENT_TYPE_SBP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on first creation. After recreation the payment screen was already
        // opened, so navigating again would open it twice.
        if (savedInstanceState == null) {
            navigateToPayment()
        }
    }

    private fun navigateToPayment() {
        val success = arguments?.run {
            val data = getParcelable<PaymentData>(EXTRA_PAYMENT_DATA)
            val uin = getParcelable<UinInfoNumberData>(EXTRA_PAYMENT_UIN)
            // If the type entry is missing, this cast throws, because null cannot be cast to the
            // non-null PaymentType.
            val type = getSerializable(EXTRA_PAYMENT_TYPE) as PaymentType
            // An id passed as null or left out stays null, so SBP receives null rather than 0.
            val id = get(EXTRA_PAYMENT_ID) as? Int
            val transactionId = getString(EXTRA_PAYMENT_TRANSACTION_ID)

            // No screen is opened unless the data is present and passes isValid.
            if (data != null && data.isValid()) {
                when (type) {
                    PaymentType.PAYMENT_TYPE_WEB -> {
                        findNavController().navigate(
                            R.id.action_paymentFragment_to_paymentWebFragment,
                            PaymentWebFragment.createArgs(data, uin)
                        )
                    }
                    PaymentType.PAYMENT_TYPE_GOOGLE_PAY -> {
                        findNavController().navigate(
                            R.id.action_paymentFragment_to_paymentGoogleFragment,
                            PaymentGoogleFragment.buildArguments(data, uin)
                        )
                    }
                    // Only SBP receives id and transactionId; the web and Google Pay screens get
                    // just data and uin.
                    PaymentType.PAYMENT_TYPE_SBP -> {
                        findNavController().navigate(
                            R.id.action_paymentFragment_to_paymentSbpFragment,
                            PaymentSbpFragment.createArguments(data, uin, id, transactionId)
                        )
                    }
                }
            }
        }

        // This is reached with null when the fragment has no arguments bundle at all.
        if (success == null) {
            throw IllegalArgumentException()
        }
    }
}
