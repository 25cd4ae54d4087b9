/*
 * Turns payment screen arguments plus a chosen payment type into a fuel order request, sends it
 * through the API service and returns the response as a Single. produce only delegates to
 * createOrder, so both entry points build and send the same request.
 */
package meldetro.payment

import api2.ApiService
import app.common.observeOnMainSchedulerIfNeeded
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderRequest
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderResponse

class CreateMeldetroOrderUseCase(
    private val api: ApiService
) : ParamResultProducer<CreateMeldetroOrderUseCase.Params, CreateMeldetroOrderResponse>() {

    data class Params(
        val initData: PaymentScreenArgs,
        val paymentType: MeldetroPaymentType
    )

    /**
     * The payment type is copied with isDefault cleared, so the request never carries that flag
     * while the caller's object stays unchanged.
     */
    private fun Params.toRequest() = with(initData) {
        /**
         * Screen args are mapped into the API request, with orderType sent as its value and
         * fuelPriceInKopecks sent under the same name.
         */
        CreateMeldetroOrderRequest(
            stationId = stationId,
            columnId = columnId,
            orderType = orderType.value,
            fuelId = fuelId,
            fuelPriceInKopecks = fuelPriceInKopecks,
            milliliters = milliliters,
            sumInKopecks = sumInKopecks,
            paymentType = paymentType.copy(
                isDefault = null
            )
        )
    }

    /**
     * toRequest runs here, on every call, so each call maps the current params afresh.
     */
    fun createOrder(params: Params): Single<CreateMeldetroOrderResponse> {
        return api
            .createFuelOrder(params.toRequest())
            .observeOnMainSchedulerIfNeeded()
    }

    override fun produce(p: Params): Single<CreateMeldetroOrderResponse> {
        return createOrder(p)
    }
}
