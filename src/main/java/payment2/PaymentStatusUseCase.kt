/*
 * Asks the server for a payment's status and maps it to a PaymentResult. A SUCCESS or ERROR status
 * first runs PayDebtCoreUseCase's finish call and cache clearing, then emits the result.
 * PRE_SUCCESS emits at once with no further server call. Because payWithoutSchedulers swallows its
 * own errors, the finish step never changes which result is emitted.
 */
package payment2

import io.reactivex.Single
import api2.ApiService
import api2.InternalServerException
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentStatusResponse

class PaymentStatusUseCase(
    private val api: ApiService,
    private val finishPaymentUseCase: PayDebtCoreUseCase
) : ParamResultProducer<PaymentStatusUseCase.Params, PaymentStatusUseCase.PaymentResult>() {

    override fun produce(params: Params): Single<PaymentResult> =
        api.getPaymentStatus(params.paymentId, params.paymentType.value)
            .flatMap {
                when (it.paymentStatus) {
                    PaymentStatusResponse.PaymentStatus.SUCCESS ->
                        params.payThenEmit(PaymentResult.Success)
                    PaymentStatusResponse.PaymentStatus.ERROR ->
                        params.payThenEmit(PaymentResult.Error())
                    // No finish call is made here, so the caches stay untouched while the payment
                    // is pending.
                    PaymentStatusResponse.PaymentStatus.PRE_SUCCESS ->
                        Single.just(PaymentResult.PreSuccess)
                }
            }
            // Server errors end as failures; any other error keeps the payment pending.
            .onErrorReturn {
                if (it is InternalServerException) {
                    PaymentResult.Error(it)
                } else {
                    PaymentResult.PreSuccess
                }
            }
            .observeOnMainThread()

    /**
     * Sends the finish call with the same id and type, then emits the given result; scheduling is
     * left to produce.
     */
    private fun Params.payThenEmit(emit: PaymentResult) =
        finishPaymentUseCase.payWithoutSchedulers(
            PayDebtCoreUseCase.Params(
                paymentId = paymentId,
                paymentType = paymentType
            )
        )
            .andThen(Single.just(emit))

    data class Params(
        val paymentId: Int,
        val paymentType: DebtType
    )

    sealed class PaymentResult(
        private val status: PaymentStatusResponse.PaymentStatus
    ) {

        object Success : PaymentResult(PaymentStatusResponse.PaymentStatus.SUCCESS)

        // throwable is set only when an InternalServerException replaced the status response; an
        // ERROR status from the server gives null.
        data class Error(val throwable: Throwable? = null) :
            PaymentResult(PaymentStatusResponse.PaymentStatus.ERROR)

        object PreSuccess : PaymentResult(PaymentStatusResponse.PaymentStatus.PRE_SUCCESS)
    }
}
