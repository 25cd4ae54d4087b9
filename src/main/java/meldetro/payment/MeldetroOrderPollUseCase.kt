package meldetro.payment

import api2.ApiService
import app.common.observeOnMainSchedulerIfNeeded
import app.usecase.ParamHandleProducer
import java.util.concurrent.TimeUnit
import app.callback2.h_2

class MeldetroOrderPollUseCase(
    private val api: ApiService
) : ParamHandleProducer<String, MeldetroPaymentStatus>() {

    companion object

    /**
     * The order id in params is sent to getFuelOrderStatus on every call, together with the
     * one-second value passed to G.
     */
    fun pollOrder(params: String): h_2<MeldetroPaymentStatus> {
        return h_2.G(1L, TimeUnit.SECONDS)
            .z {
                api.getFuelOrderStatus(params)
            }
            .observeOnMainSchedulerIfNeeded()
    }

    /**
     * The generic producer entry point goes through pollOrder, so both give the same stream.
     */
    override fun produce(p: String): h_2<MeldetroPaymentStatus> {
        return pollOrder(p)
    }
}
