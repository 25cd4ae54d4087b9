/*
 * Shows a payment summary taken from a NativePaymentInfo argument. restoreArguments has to run
 * before the view first attaches, or onFirstViewAttach finds no data and shows nothing.
 */
package ru.syredex.android.payment.nativePayment.info

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import app.checkout.info.InfoView

import ru.syredex.android.common.mvp.BasePresenter

class NativePaymentInfoPresenter : BasePresenter<InfoView>() {

    private var paymentInfo: NativePaymentInfo? = null

    /**
     * A missing key or a value of another type leaves paymentInfo null.
     */
    fun restoreArguments(bundle: Bundle) {
        // The typed getParcelable is only available from API 33
        paymentInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("extra_data", NativePaymentInfo::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_data") as? NativePaymentInfo
        }
    }

    /**
     * Null discount or fullFineAmount values go to the view unchanged, so the view decides how to
     * show their absence.
     */
    private fun showPaymentInfo(paymentInfo: NativePaymentInfo) {
        viewState.showInfo(paymentInfo.date, paymentInfo.fullFineAmount, paymentInfo.info, paymentInfo.amountToPay)
        viewState.showDiscount(paymentInfo.discountAmount)
        viewState.showFee(paymentInfo.feeAmount)
        viewState.showSummaryAmount(paymentInfo.fullAmount)
    }

    override fun onFirstViewAttach() {
        paymentInfo?.let { showPaymentInfo(it) }
    }
}
