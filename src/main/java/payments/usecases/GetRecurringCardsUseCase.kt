/*
 * Loads the saved recurring bank cards and turns the nullable Params into the API's query
 * arguments. The result never fails: a missing list or any error becomes an empty list. produce
 * adds main-thread delivery, and fetchRecurringCards stays unscheduled for composition.
 */
package payments.usecases

import api2.AutoPaymentApi
import app.common.booleanToInt
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse.BankCard as PaymentRecurringCard

class GetRecurringCardsUseCase(private val api: AutoPaymentApi)
    : ParamResultProducer<GetRecurringCardsUseCase.Params, List<PaymentRecurringCard>>() {

    override fun produce(params: Params): Single<List<PaymentRecurringCard>> {
        return fetchRecurringCards(params).observeOnMainThread()
    }

    internal fun fetchRecurringCards(params: Params): Single<List<PaymentRecurringCard>> {
        // The tax flag goes through booleanToInt and is sent as a string. A null flag stays null.
        val taxOnly = params.isTax?.let { it.booleanToInt().toString() }
        // paymentSystem is forwarded only together with a tax flag. With isTax null, both
        // arguments are null whatever paymentSystem holds.
        val paymentSystem = if (params.isTax != null) params.paymentSystem else null

        return api.getRecurringInfo(taxOnly, paymentSystem)
                .map { it.cards.orEmpty() }
                .onErrorReturn { emptyList() }
    }

    data class Params(
            val isTax: Boolean?,
            val paymentSystem: String?
    )
}
