package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import usecase.AbsResultUseCase

class AutoPaymentListUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : AbsResultUseCase<List<AutoPayment>>() {

    /**
     * The screen is tracked when the request is built, not when results arrive.
     */
    private fun fetchAutoPaymentList(): q6.s_2<List<AutoPayment>> {
        analyticsManager.trackScreen(R.string.analytics_auto_pay_list)
        // Only the configurations list is passed on; the rest of the response is dropped.
        return api.getConfigurations()
                .o { response -> response.configurations }
    }

    override fun produce(): q6.s_2<List<AutoPayment>> {
        return fetchAutoPaymentList()
                .v(P6.a_2.c())
                .p(s6.a_2.a())
    }
}
