/*
 * Requests the payment system for the given debts. The type, total amount and partial-payment flag
 * are passed as string query values. produce() adds main-thread delivery on top of buildRequest().
 */
package ru.syredex.android.prepay.usecase

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.entities.DebtType
import app.usecase.ParamResultProducer
import ru.syredex.android.prepay.entity.PaymentSystemResponse

class PaymentDetailsUseCase(
    private val api: ApiService
) : ParamResultProducer<PaymentDetailsUseCase.Params, PaymentSystemResponse>() {

    override fun produce(params: Params): Single<PaymentSystemResponse> {
        return buildRequest(params)
            .observeOnMainThread()
    }

    fun buildRequest(params: Params): Single<PaymentSystemResponse> {
        val vals = createQueryMap(params)

        return api.getPaymentSystemForOrdinances(params.ids, vals)
    }

    /**
     * Example: totalAmount 1500 and isPartialPayment true become "1500" and "true", next to the
     * debt type's value.
     */
    private fun createQueryMap(params: Params): Map<String, String> {
        return mapOf(
            "type" to params.paymentType.value,
            "totalAmount" to params.totalAmount.toString(),
            "isPartialPayment" to params.isPartialPayment.toString()
        )
    }

    companion object

    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType,
        val totalAmount: Long,
        val isPartialPayment: Boolean
    )
}
