/*
 * Fills a payment error view from screen args. On first attach it logs an event chosen by error
 * type and shows the title, fuel name and formatted price. It then adds details that depend on the
 * error type. The action handler also routes back according to that type. setArgs must be called
 * before the first attach, because args is lateinit.
 */
package ru.syredex.android.carbox.meldetro.after_payment.error

import analytics.AnalyticsTracker
import app.common.formatAmountWithProvider
import app.format.AmountFormatter
import app.payment3.PaymentErrorType
import app.payment3.PaymentView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class FuelingErrorPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
) : BasePresenter<PaymentView>() {

    private lateinit var args: FuelingErrorScreenArgs

    // Reports an analytics event identified by a resource id
    private fun trackEvent(eventRes: Int) {
        analyticsManager.emit(eventRes)
    }

    private fun trackErrorEvent(errorType: PaymentErrorType) {
        // PAYMENT_ERROR has its own event; every other type, ERROR included, shares the second
        // one.
        val event = when (errorType) {
            PaymentErrorType.PAYMENT_ERROR -> 2131952108
            else -> 2131952070
        }
        trackEvent(event)
    }

    fun onActionClicked() {
        // Only ERROR returns to fuel types; PAYMENT_ERROR and any other type return to payment
        // types.
        if (args.errorType == PaymentErrorType.ERROR) {
            viewState.goBackToFuelTypes()
        } else {
            viewState.goBackToPaymentTypes()
        }
    }

    fun setArgs(args: FuelingErrorScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        trackErrorEvent(args.errorType)
        viewState.showTitle(args.title)
        viewState.showFuelNameAndFuelPriceInfo(args.fuelName, stringProvider.formatSingle(R.string.meldetro_fuel_price, args.fuelPriceInfo))

        // Types other than ERROR and PAYMENT_ERROR show no error title, message or sum.
        when (args.errorType) {
            PaymentErrorType.ERROR -> {
                viewState.showErrorTypeTitle(stringProvider.getString(R.string.meldetro_error_error_title))
                viewState.showErrorMessage(args.errorMessage)
            }
            PaymentErrorType.PAYMENT_ERROR -> {
                viewState.showErrorTypeTitle(stringProvider.getString(R.string.meldetro_payment_error_title))
                viewState.showErrorMessage(args.errorMessage)

                // A null sum skips formatting, and null is passed to showSum.
                val formattedSum = args.sumInKopecks?.let { it.formatAmountWithProvider(stringProvider) }
                viewState.showSum(formattedSum)
            }
            else -> Unit
        }
    }
}
