/*
 * Fills the payment details view from a PaymentHistoryItemVO that the caller passes in through
 * setArgs. On first view attach, every field is pushed to the view, with kopeck and milliliter
 * amounts formatted through the AmountFormatter and shared format helpers. The refund marker and
 * the receipt entry are shown only when they apply, and openReceipt opens the receipt on request.
 */
package ru.syredex.android.carbox.meldetro.payment.history.details

import app.arguments.formatAmount
import app.common.formatAmountWithProvider
import app.format.AmountFormatter
import app.gasstation.view2.GasStationView
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.mvp.BasePresenter

internal class PaymentDetailsPresenter(private val stringProvider: AmountFormatter) : BasePresenter<GasStationView>() {

    /**
     * Must be set through setArgs before onFirstViewAttach or openReceipt runs, otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var args: PaymentHistoryItemVO

    fun setArgs(args: PaymentHistoryItemVO) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        showPaymentDetails(args)
    }

    fun onRetry() {
        viewState.openOfferScreen()
    }

    private fun showPaymentDetails(args: PaymentHistoryItemVO) {
        viewState.showImage(args.iconUrl)
        viewState.showBrand(args.brand)
        viewState.showDate(args.date)
        viewState.showSum(args.sumInKopecks.formatAmountWithProvider(stringProvider))
        viewState.showFuel(args.fuelName)
        // The price is formatted from kopecks first and then inserted into the rub_per_litres
        // string resource; litres are built the same way from milliliters through formatAmount.
        viewState.showPrice(stringProvider.formatSingle(R.string.rub_per_litres, args.fuelPriceInKopecks.formatAmountWithProvider(stringProvider)))
        viewState.showLiters(stringProvider.formatSingle(R.string.litres2, formatAmount(args.fueledInMilliliters)))
        viewState.showAddress(args.address)
        viewState.showLocation(args.location)

        // Refund is shown only for the REFUND type, and the receipt entry appears only when the
        // URL is non-null and not blank, the same check openReceipt uses.
        if (args.type == HistoryPayment.Type.REFUND) viewState.showRefund()
        if (!args.receiptUrl.isNullOrBlank()) viewState.showReceipt()
    }

    fun openReceipt() {
        if (!args.receiptUrl.isNullOrBlank()) {
            // The !! is needed because args is a mutable property, so the compiler cannot
            // smart-cast receiptUrl after the null check.
            viewState.openReceiptScreen(args.receiptUrl!!)
        }
    }
}
