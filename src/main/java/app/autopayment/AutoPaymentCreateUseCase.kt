/*
 * Updates an existing auto-payment configuration, using the payment's id, STS number and
 * fine-amount value as request parameters. produce runs the call on the IO scheduler and delivers
 * completion on the Android main thread.
 */
package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import app.usecase.ParamProducer

class AutoPaymentCreateUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : ParamProducer<AutoPayment>() {

    /**
     * The analytics screen is tracked when produce builds the Completable, not on subscription, so
     * it is recorded even if nothing subscribes.
     */
    private fun createRequest(payment: AutoPayment): io.reactivex.Completable {
        analyticsManager.trackScreen(R.string.analytics_auto_pay_fine_details)
        return api.updateConfiguration(
                configurationId = payment.id,
                params = mapOf(
                        "stsNumber" to payment.stsInfo.stsNumber,
                        "conditions[FINE_AMOUNT]" to payment.conditions.amount.value
                )
        )
    }

    override fun produce(params: AutoPayment): io.reactivex.Completable {
        return createRequest(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private companion object
}
