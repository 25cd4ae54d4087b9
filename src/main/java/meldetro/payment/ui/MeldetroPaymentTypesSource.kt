package meldetro.payment.ui

import api2.ApiService
import app.common.observeOnMainThread
import app.callback2.s_2
import app.usecase.ResultProducer
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

class MeldetroPaymentTypesSource(
    private val api: ApiService
) : ResultProducer<List<MeldetroPaymentType>>() {

    override fun produce(): s_2<List<MeldetroPaymentType>> {
        return api.getFuelPaymentMethods()
            .map { it.paymentTypes }
            .observeOnMainThread()
    }
}
