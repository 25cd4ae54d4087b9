package meldetro.payment

import api2.ApiService
import app.common.observeOnMainSchedulerIfNeeded
import app.usecase.ParamHandleProducer
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import ru.syredex.android.carbox.meldetro.entity.MeldetroOrderStatusResponse

class MeldetroOrderPollUseCase(
    private val api: ApiService
) : ParamHandleProducer<String, MeldetroOrderStatusResponse>() {

    companion object

    /**
     * The order id in params is sent to getFuelOrderStatus on every call, together with the
     * one-second polling interval.
     */
    fun pollOrder(params: String): Flowable<MeldetroOrderStatusResponse> {
        return Flowable.interval(1L, TimeUnit.SECONDS)
            .flatMapSingle {
                api.getFuelOrderStatus(params)
            }
            .observeOnMainSchedulerIfNeeded()
    }

    /**
     * The generic producer entry point goes through pollOrder, so both give the same stream.
     */
    override fun produce(p: String): Flowable<MeldetroOrderStatusResponse> {
        return pollOrder(p)
    }
}
