/*
 * Fetches the amount owed for a set of debt ids, debt type and partial amount. produce() moves
 * delivery to the main thread, and buildRequest() leaves threading to the caller.
 */
package ru.syredex.android.prepay.usecase

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.entities.DebtType
import app.usecase.ParamResultProducer
import ru.syredex.android.prepay.entity.AmountForOrdinancesResponse

class PartialPaymentUseCase(
    private val api: ApiService
) : ParamResultProducer<PartialPaymentUseCase.Params, AmountForOrdinancesResponse>() {

    override fun produce(params: Params): Single<AmountForOrdinancesResponse> {
        return buildRequest(params)
            .observeOnMainThread()
    }

    /**
     * partialAmount is passed through unchanged. This method does not switch threads, unlike
     * produce().
     */
    fun buildRequest(params: Params): Single<AmountForOrdinancesResponse> {
        // The debt type goes to the API as its value string.
        return api.getAmountForOrdinances(params.ids, params.paymentType.value, params.partialAmount)
    }

    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType,
        val partialAmount: Long
    )
}
