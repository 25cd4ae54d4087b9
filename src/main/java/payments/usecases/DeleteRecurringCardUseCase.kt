/*
 * Deletes one recurring card by transaction id and payment system. produce delivers the result on
 * the main thread, while buildRequest returns the bare Completable so it can be chained.
 */
package payments.usecases

import api2.AutoPaymentApi
import app.common.observeOnMainThread
import app.usecase.ParamProducer
import io.reactivex.Completable
class DeleteRecurringCardUseCase(private val api: AutoPaymentApi) : ParamProducer<DeleteRecurringCardUseCase.Params>() {


    override fun produce(params: Params): Completable {
        return buildRequest(params).observeOnMainThread()
    }

    /**
     * Left unscheduled so DeleteAndRefreshRecurringCardsUseCase can chain it with andThen before
     * switching threads.
     */
    internal fun buildRequest(params: Params): Completable {
        return api.deleteRecurringCard(transactionId = params.transactionId, paymentSystem = params.paymentSystem)
    }

    data class Params(val transactionId: String, val paymentSystem: String)
}
