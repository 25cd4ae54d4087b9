/*
 * Requests the FIO response for the given debt ids and debt type; produce() wraps buildRequest()
 * with a switch to the main thread.
 */
package ru.syredex.android.prepay.usecase

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.entities.DebtType
import app.usecase.ParamResultProducer
import ru.syredex.android.prepay.entity.FioResponse

class PaymentDebtsUseCase(
    private val api: ApiService
) : ParamResultProducer<PaymentDebtsUseCase.Params, FioResponse>() {

    override fun produce(params: Params): Single<FioResponse> {
        return buildRequest(params)
            .observeOnMainThread()
    }

    /**
     * This is the raw request, without the main-thread switch that produce() adds.
     */
    fun buildRequest(params: Params): Single<FioResponse> {
        // The ids list is passed through as is, and the debt type as its value string.
        return api.getFioForOrdinances(params.ids, params.paymentType.value)
    }

    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType
    )
}
