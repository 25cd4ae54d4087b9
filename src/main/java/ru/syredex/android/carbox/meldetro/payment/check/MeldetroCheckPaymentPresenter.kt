/*
 * Fills a payment check screen from PaymentArgs. On first attach it tracks the screen in
 * analytics, then shows the column title, the fuel name with its formatted price and a body text,
 * and finally passes the args to checkOrder. The body resource depends on fuelingType and on the
 * payment method. setArgs must be called before the first attach and before any text method,
 * because args is lateinit and reading it earlier throws.
 */
package ru.syredex.android.carbox.meldetro.payment.check

import analytics.AnalyticsTracker
import app.payment.check.PaymentCheckView
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.common.mvp.BasePresenter
import app.format.AmountFormatter
import app.common.formatAmountWithProvider

class MeldetroCheckPaymentPresenter(
    private val stringProvider: AmountFormatter,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<PaymentCheckView>() {

    private lateinit var args: PaymentArgs

    /**
     * ORDER_BEFORE selects the after-payment title resource; every other fueling type selects the
     * before-payment title.
     */
    private fun getTitleResId(): Int {
        return if (args.fuelingType == FuelingType.ORDER_BEFORE) {
            R.string.meldetro_after_payment_order_title
        } else {
            R.string.meldetro_before_payment_order_title
        }
    }

    private fun getMessageResId(): Int {
        return if (args.fuelingType == FuelingType.ORDER_BEFORE) {
            R.string.meldetro_after_payment_order_message
        } else {
            R.string.meldetro_before_payment_order_message
        }
    }

    /**
     * Example: CARD_RECURRENT with ORDER_BEFORE shows the after-payment order title, while any
     * other method with ORDER_BEFORE shows the after-payment order message.
     */
    private fun showPaymentTypeText() {
        val resId = if (args.paymentMethod == MeldetroPaymentType.Method.CARD_RECURRENT) {
            getTitleResId()
        } else {
            getMessageResId()
        }
        viewState.showBody(stringProvider.getString(resId))
    }

    fun onSecondaryAction() {
        viewState.tryGoToPayments()
    }

    /**
     * Puts the title text into the body area through showBody; it does not call the view's
     * showTitle.
     */
    fun showTitle() {
        viewState.showBody(stringProvider.getString(getTitleResId()))
    }

    fun onPaymentDone() {
        viewState.showBackArrow()
    }

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.analytics_meldetro_check_payment_screen)
        with(viewState) {
            showTitle(
                stringProvider.formatSingle(
                    R.string.meldetro_after_payment_title_single,
                    args.columnName
                )
            )
            // The price is stored in kopecks and is formatted with formatAmountWithProvider before
            // being inserted into the price-info template.
            showFuelNameAndFuelPriceInfo(
                args.fuelName,
                stringProvider.formatSingle(
                    R.string.meldetro_after_payment_price_info,
                    args.fuelPriceInKopecks.formatAmountWithProvider(stringProvider)
                )
            )
            showPaymentTypeText()
            checkOrder(args)
        }
    }
}
