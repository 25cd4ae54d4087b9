/*
 * Requests a prepayment URL from the API for a set of debt ids and returns only the URL string.
 * produce and execute add observeOnMainThread, while loadPrepayUrl stays unscheduled so
 * PrepayInteractor can zip it with the bank fetch.
 */
package prepay2

import api2.ApiService
import io.reactivex.Single
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.PrepayUrlResponse
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer

class PrepayUrlUseCase(private val api: ApiService) : ParamResultProducer<PrepayUrlUseCase.Params, String>() {
    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType,
        val partialAmount: Long?
    )

    override fun produce(params: Params): Single<String> {
        return execute(params)
    }

    fun execute(params: Params): Single<String> {
        return loadPrepayUrl(params).observeOnMainThread()
    }

    fun loadPrepayUrl(params: PrepayUrlUseCase.Params): Single<String> {
        return api
            .getPrepayUrl(
                ids = params.ids,
                isGalmelor = params.paymentType.value,
                partialAmount = params.partialAmount ?: 0
            )
            .map(PrepayUrlExtractor::extractUrl)
    }

    private object PrepayUrlExtractor {
        fun extractUrl(data: PrepayUrlResponse) = data.prepayUrl
    }
}
