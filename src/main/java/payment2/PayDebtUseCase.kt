/*
 * Cancels a debt payment on the server, then clears the same three in-memory caches, turning any
 * failure into normal completion, with the result observed on the main thread.
 */
package payment2

import api2.ApiService
import app.cache.CacheGroup
import app.common.observeOnMainThread
import app.usecase.ParamProducer
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.entities.DebtType

class PayDebtUseCase(
    private val api: ApiService,
    private val memCache: CacheGroup
) : ParamProducer<PayDebtUseCase.Params>() {

    // Cached data is dropped after the call; errors are swallowed.
    override fun produce(params: Params) =
        api.cancelPayment(params.paymentId, params.paymentType.value)
            .andThen(rxCompletable {
                // This runs only after cancelPayment completes, so a failed cancel leaves the
                // caches as they were.
                memCache.primary.clear()
                memCache.secondary.clear()
                memCache.tertiary.clear()
            })
            .onErrorComplete()
            .observeOnMainThread()

    data class Params(val paymentId: Int, val paymentType: DebtType)
}
