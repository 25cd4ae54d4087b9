package ru.syredex.android.prepay.usecase

import api2.ApiService
import app.common.observeOnMainThread
import app.callback2.s_2
import ru.syredex.android.common.entities.DebtType
import app.usecase.ParamResultProducer

class PaymentSystemUseCase(
    private val api: ApiService
) : ParamResultProducer<PaymentSystemUseCase.Params, List<MerchantInfo>>() {

    /**
     * Only execute() switches delivery to the main thread. buildRequest() leaves threading to the
     * caller.
     */
    override fun execute(params: Params): s_2<List<MerchantInfo>> {
        return buildRequest(params)
            .observeOnMainThread()
    }

    fun buildRequest(params: Params): s_2<List<MerchantInfo>> {
        // The debt type goes to the API as its value string.
        return api.getActiveMobileMerchants(params.paymentSystem, params.paymentType.value)
    }

    data class Params(val paymentSystem: String, val paymentType: DebtType)
}
