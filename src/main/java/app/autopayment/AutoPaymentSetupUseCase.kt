/*
 * Creates a new auto-payment configuration and returns the registration response as a Single. The
 * amount value is sent twice: once in the analytics event when produce is called, and once as the
 * conditions[FINE_AMOUNT] parameter. The request then runs on the IO scheduler and is observed on
 * the Android main thread.
 */
package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.autopayment.entity.AutoPaymentRegistrationResponse
import app.usecase.ParamResultProducer

class AutoPaymentSetupUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : ParamResultProducer<AutoPaymentSetupUseCase.Params, AutoPaymentRegistrationResponse>() {

    private fun sendRequest(params: Params): io.reactivex.Single<AutoPaymentRegistrationResponse> {
        val amount = params.amount.value
        analyticsManager.emit(R.string.analytics_auto_pay_setup, mapOf("value" to amount))

        return api.createConfiguration(params = mapOf(
                "stsNumber" to params.sts,
                "conditions[FINE_AMOUNT]" to amount
        ))
    }

    override fun produce(params: Params): io.reactivex.Single<AutoPaymentRegistrationResponse> {
        return sendRequest(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Input for produce: sts is sent as stsNumber, and amount's value becomes the fine-amount
     * condition.
     */
    data class Params(
            val sts: String,
            val amount: AutoPayment.FineAmount
    )

    private companion object
}
