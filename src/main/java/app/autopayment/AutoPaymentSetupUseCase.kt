package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import usecase.AbsParamResultUseCase

class AutoPaymentSetupUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : AbsParamResultUseCase<AutoPaymentSetupUseCase.Params, AutoPayment>() {

    private fun sendRequest(params: Params): q6.s_2<AutoPayment> {
        // The amount is read once, so the analytics value and the request body always match.
        val amount = params.amount.value
        analyticsManager.trackWithValue(R.string.analytics_auto_pay_setup, amount)

        // No id is sent; the keys match those used by the update request.
        return api.createConfiguration(map = mapOf(
                "stsNumber" to params.sts,
                "conditions[FINE_AMOUNT]" to amount
        ))
    }

    override fun produce(params: Params): q6.s_2<AutoPayment> {
        return sendRequest(params)
                .v(P6.a_2.c())
                .p(s6.a_2.a())
    }

    data class Params(
            val sts: String,
            val amount: AutoPayment.FineAmount
    )

    private companion object
}
