/*
 * Presents the info screen shown after payment. On first view attach it shows the payment
 * arguments, records an analytics screen event chosen by fueling type, and starts a countdown that
 * closes the screen. The continue action records a second event, also chosen by fueling type, and
 * asks the view to move on. setArgs must run before the first attach, because args is read there.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import afterpayment.AfterPaymentInfoView
import analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.meldetro.view.TimerUseCase
import app.common.ignoreError

class AfterPaymentInfoPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val timerUseCase: TimerUseCase
) :
    BasePresenter<AfterPaymentInfoView>() {

    private companion object {
        /**
         * Countdown length; it is passed with TimeUnit.SECONDS, so the screen closes after ten
         * seconds.
         */
        const val RETURN_HOME_DELAY = 10L
    }

    /**
     * Reading args before setArgs throws UninitializedPropertyAccessException.
     */
    private lateinit var args: PaymentArgs

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        viewState.showInfo(args)
        showSecondaryMessage(args)
        startAutoCloseTimer()
    }

    fun onContinueClicked() {
        showOrderMessage(args)
        viewState.navigateNext()
    }

    private fun showOrderMessage(args: PaymentArgs) {
        showMessage(
            when (args.fuelingType) {
                // Only ORDER_BEFORE picks header 1; TAKE_NOZZLE_BEFORE and GAS both fall through
                // to header 2.
                FuelingType.ORDER_BEFORE -> R.string.analytics_screen_n_header_1
                else -> R.string.analytics_screen_n_header_2
            }
        )
    }

    private fun showSecondaryMessage(args: PaymentArgs) {
        showMessage(
            when (args.fuelingType) {
                FuelingType.ORDER_BEFORE -> R.string.analytics_screen_n_header_3
                else -> R.string.analytics_screen_n_header_4
            }
        )
    }

    // Closes the screen once the delay has passed
    private fun startAutoCloseTimer() {
        interact(timerUseCase, TimerUseCase.Params(RETURN_HOME_DELAY, TimeUnit.SECONDS)) {
            onStart(false)
            onComplete(false) {
                viewState.closeScreen()
            }
            onError(false) {
                ignoreError(it)
            }
        }
    }

    private fun showMessage(messageId: Int) {
        analyticsManager.trackScreen(messageId)
    }
}
