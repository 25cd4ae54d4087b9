package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import usecase.AbsParamUseCase

/**
 * Takes a configuration id and passes it unchanged to disableConfiguration.
 */
class ZenneRoUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : AbsParamUseCase<Long>() {

    private fun requestFine(id: Long): q6.b_2 {
        // The screen event is logged whenever the request is built, even if it never runs.
        analyticsManager.trackScreen(R.string.analytics_auto_pay_fine_details_auto_pay)
        return api.disableConfiguration(id)
    }

    override fun produce(params: Long): q6.b_2 {
        return requestFine(params)
                .z(P6.a_2.c())
                .s(s6.a_2.a())
    }
}
