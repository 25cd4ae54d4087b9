/*
 * Fetches the active mobile merchants for a payment system and debt type.
 */
package ru.syredex.android.prepay.usecase

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.entities.DebtType
import app.usecase.ParamResultProducer
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse

class PaymentSystemUseCase(
    private val api: ApiService
) : ParamResultProducer<PaymentSystemUseCase.Params, ActiveMerchantsResponse>() {

    /**
     * Only produce() switches delivery to the main thread. buildRequest() leaves threading to the
     * caller.
     */
    override fun produce(params: Params): Single<ActiveMerchantsResponse> {
        return buildRequest(params)
            .observeOnMainThread()
    }

    fun buildRequest(params: Params): Single<ActiveMerchantsResponse> {
        // The payment system string is passed through unchanged, and the debt type is sent as its
        // value string.
        return api.getActiveMobileMerchants(params.paymentSystem, params.paymentType.value)
    }

    data class Params(val paymentSystem: String, val paymentType: DebtType)
}
