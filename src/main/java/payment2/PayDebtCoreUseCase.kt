/*
 * Finishes a debt payment on the server, then clears three in-memory caches, as a Completable that
 * ends normally even when a step fails. produce adds delivery on the main thread, while
 * payWithoutSchedulers leaves scheduling to the caller so other use cases can chain it.
 */
package payment2

import api2.ApiService
import app.cache.CacheGroup
import app.common.observeOnMainThread
import app.usecase.ParamProducer
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.entities.DebtType

class PayDebtCoreUseCase(
    private val api: ApiService,
    private val memCache: CacheGroup
) : ParamProducer<PayDebtCoreUseCase.Params>() {

    override fun produce(params: Params) =
        payWithoutSchedulers(params)
            .observeOnMainThread()

    // Cached data is dropped after the call; errors are swallowed.
    fun payWithoutSchedulers(params: Params) =
        api.finishPayment(params.paymentId, params.paymentType.value)
            .andThen(rxCompletable {
                // This block runs only if finishPayment completes; on its error, andThen skips the
                // cache clearing.
                memCache.primary.clear()
                memCache.secondary.clear()
                memCache.tertiary.clear()
            })
            .onErrorComplete()

    data class Params(val paymentId: Int, val paymentType: DebtType)
}
