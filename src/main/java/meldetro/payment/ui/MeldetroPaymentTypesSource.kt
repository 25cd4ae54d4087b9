package meldetro.payment.ui

import api2.ApiService
import extensions.observeOnMainThread
import app.callback2.s_2
import app.usecase.ResultProducer

class MeldetroPaymentTypesSource(
    private val api: ApiService
) : ResultProducer<List<Any>>() {

    override fun produce(): s_2<List<Any>> {
        return api.getMeldetroPaymentTypes()
            .o { it.paymentTypes }
            .observeOnMainThread()
    }
}
