/*
 * Disables the auto-payment configuration with the given id and returns a Completable, tracking
 * its analytics screen as soon as produce is called. The call runs on the IO scheduler and
 * completes on the Android main thread.
 */
package app.autopayment

import analytics.AnalyticsTracker
import api2.AutoPaymentApi
import ru.syredex.android.R
import app.usecase.ParamProducer

class ZenneRoUseCase(
        private val api: AutoPaymentApi,
        private val analyticsManager: AnalyticsTracker
) : ParamProducer<Long>() {

    private fun requestFine(id: Long): io.reactivex.Completable {
        analyticsManager.trackScreen(R.string.analytics_auto_pay_fine_details_auto_pay)
        return api.disableConfiguration(id)
    }

    override fun produce(params: Long): io.reactivex.Completable {
        return requestFine(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
