/*
 * Loads fuel payment methods from the API, keeps only the response's paymentTypes list, and
 * delivers the result on the main thread to ResultProducer consumers.
 */
package meldetro.payment.ui

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import app.usecase.ResultProducer
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

class MeldetroPaymentTypesSource(
    private val api: ApiService
) : ResultProducer<List<MeldetroPaymentType>>() {

    override fun produce(): Single<List<MeldetroPaymentType>> {
        return api.getFuelPaymentMethods()
            .map { it.paymentTypes }
            .observeOnMainThread()
    }
}
