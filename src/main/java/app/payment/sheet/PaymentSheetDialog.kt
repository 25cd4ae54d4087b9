/*
 * Shows a bottom sheet with one action button that starts a payment. newInstance stores
 * PaymentData and the optional UinInfoNumberData in the fragment arguments. The show listener set
 * in onCreateDialog expands the sheet, and onContentReady wires up the button. A click emits an
 * analytics event, reads both values back from the arguments, opens the navigator's web payment
 * screen with them, and then dismisses the sheet.
 */
package app.payment.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import common.requireValue
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.ButtonImageTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

internal class PaymentSheetDialog : ViewBindingBottomSheet<ButtonImageTextBinding>() {

    companion object {
        private const val PARAM_PAYMENT_DATA = "payment_data"
        private const val PARAM_UIN_INFO_NUMBER_DATA = "extra_uin_info"


        /**
         * The values go through arguments rather than fields, so they are restored if the fragment
         * is recreated; a null uinInfoNumberData is stored as a null entry and read back as null.
         */
        fun newInstance(paymentData: PaymentData, uinInfoNumberData: UinInfoNumberData?): PaymentSheetDialog {
            return PaymentSheetDialog().apply {
                arguments = bundleOf(PARAM_PAYMENT_DATA to paymentData, PARAM_UIN_INFO_NUMBER_DATA to uinInfoNumberData)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ButtonImageTextBinding {
        return ButtonImageTextBinding.inflate(inflater, viewGroup, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the dialog is
        // created without it.
        setStyle(STYLE_NORMAL, ru.syredex.android.R.style.Theme_App_BottomSheet_Transparency)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(::onDialogShow)
        }
    }

    override fun onContentReady() {
        binding.actionButton.setOnClickListener(::onPayClick)
    }

    private fun onPayClick(v: View) {
        App.appComponent().analyticsTracker().emit(R.string.analytics_diff_opens_mp)

        startPayment()

        // startPayment runs before dismiss because it reads this fragment's arguments.
        dismiss()
    }

    private fun expandBottomSheet() {
        // The bottom sheet container is the parent of this fragment's view; if there is no view
        // yet, nothing is expanded.
        val bottomSheet = (view?.parent as View?) ?: return

        // Forcing STATE_EXPANDED skips the collapsed peek height, so the whole content shows as
        // soon as the dialog appears.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }


    private fun onDialogShow(di: DialogInterface) {
        expandBottomSheet()
    }

    private fun startPayment() {
        // Typed getParcelable is only available from API 33
        val paymentData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PARAM_PAYMENT_DATA, PaymentData::class.java)
            } else {
                // On older APIs the untyped read plus as? gives null for a missing or differently
                // typed entry, and that null is what requireValue receives.
                it.getParcelable<Parcelable>(PARAM_PAYMENT_DATA) as? PaymentData
            }
        }.requireValue()
        // This value is optional: a missing entry or one of another type simply stays null and is
        // passed on as such.
        val uinInfoNumberData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PARAM_UIN_INFO_NUMBER_DATA, UinInfoNumberData::class.java)
            } else {
                it.getParcelable<Parcelable>(PARAM_UIN_INFO_NUMBER_DATA) as? UinInfoNumberData
            }
        }
        App.appComponent().navigator().paymentWeb().openPaymentWebFragment(
            paymentData,
            uinInfoNumberData
        )
    }

}
