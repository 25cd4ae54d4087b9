/*
 * Deletes a saved recurring card and then reloads the card list, emitting the refreshed list on
 * the main thread. It composes the unscheduled internal requests of the two use cases, so
 * main-thread observation is applied only once, at the end.
 */
package payments.usecases

import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse.BankCard as PaymentRecurringCard

class DeleteAndRefreshRecurringCardsUseCase(
        private val deleteRecurringCardUseCase: DeleteRecurringCardUseCase,
        private val getRecurringCardsUseCase: GetRecurringCardsUseCase
) : ParamResultProducer<DeleteRecurringCardUseCase.Params, List<PaymentRecurringCard>>() {

    override fun produce(params: DeleteRecurringCardUseCase.Params): Single<List<PaymentRecurringCard>> {
        // andThen subscribes to the reload only after the deletion completes. A failed deletion
        // ends the stream with its error and skips the reload.
        val request = deleteRecurringCardUseCase.buildRequest(params)
                .andThen(getRecurringCardsUseCase.fetchRecurringCards(GetRecurringCardsUseCase.Params(
                        isTax = null,
                        paymentSystem = params.paymentSystem
                )))

        return request.observeOnMainThread()
    }

}
