/*
 * Runs an info screen shown before payment. onFirstViewAttach hands the stored
 * CalculationScreenArgs to the view and logs one event, and each click logs another before closing
 * or going back. The logged id depends on the fueling type; types other than GAS,
 * TAKE_NOZZLE_BEFORE and ORDER_BEFORE log nothing.
 */
package ru.syredex.android.carbox.meldetro.before_payment.info

import analytics.AnalyticsTracker
import app.calculation.view.CalculationView
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.common.mvp.BasePresenter

class BeforePaymentInfoPresenter(private val analyticsManager: AnalyticsTracker) : BasePresenter<CalculationView>() {
    /**
     * setScreenArgs must set this before the view attaches. Every handler reads it, so an unset
     * value throws UninitializedPropertyAccessException.
     */
    private lateinit var args: CalculationScreenArgs

    private fun trackTitleEvent(args: CalculationScreenArgs) {
        // Any fueling type not listed returns from the method, so trackEvent is skipped. The two
        // helpers below follow the same pattern.
        val action = when (args.fuelingType) {
            FuelingType.GAS -> 2131952084
            FuelingType.TAKE_NOZZLE_BEFORE -> 2131952123
            FuelingType.ORDER_BEFORE -> 2131952093
            else -> return
        }

        trackEvent(action)
    }

    private fun trackSubtitleEvent(args: CalculationScreenArgs) {
        val action = when (args.fuelingType) {
            FuelingType.GAS -> 2131952085
            FuelingType.TAKE_NOZZLE_BEFORE -> 2131952124
            FuelingType.ORDER_BEFORE -> 2131952094
            else -> return
        }

        trackEvent(action)
    }

    private fun trackEvent(actionId: Int) {
        analyticsManager.trackScreen(actionId)
    }

    private fun trackButtonEvent(args: CalculationScreenArgs) {
        val action = when (args.fuelingType) {
            FuelingType.GAS -> 2131952086
            FuelingType.TAKE_NOZZLE_BEFORE -> 2131952125
            FuelingType.ORDER_BEFORE -> 2131952095
            else -> return
        }

        trackEvent(action)
    }

    fun onConfirmClick() {
        trackSubtitleEvent(args)
        viewState.tryClose()
    }

    fun onInfoClick() {
        trackTitleEvent(args)
        viewState.goBack()
    }

    fun setScreenArgs(args: CalculationScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        viewState.setupView(args)
        trackButtonEvent(args)
    }
}
