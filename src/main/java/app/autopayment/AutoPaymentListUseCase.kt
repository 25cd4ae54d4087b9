/*
 * Fetches all auto-payment configurations and passes on only the configurations list from the
 * response. The list screen is tracked when produce is called, and the result is fetched on IO and
 * emitted on the Android main thread.
 */
package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import app.usecase.ResultProducer

class AutoPaymentListUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : ResultProducer<List<AutoPayment>>() {

    private fun fetchAutoPaymentList(): io.reactivex.Single<List<AutoPayment>> {
        analyticsManager.trackScreen(R.string.analytics_auto_pay_list)
        return api.getConfigurations()
                .map { response -> response.configurations }
    }

    override fun produce(): io.reactivex.Single<List<AutoPayment>> {
        return fetchAutoPaymentList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
