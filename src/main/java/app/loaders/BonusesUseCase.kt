/*
 * Fetches the bonuses balance through the API and copies the response's limit and url into a
 * Result, then passes the Single through synchronizeSingle.
 */
package app.loaders

import api2.ApiService
import app.common.synchronizeSingle
import app.usecase.ResultProducer
import ru.syredex.android.common.network.response.BonusesResponse

class BonusesUseCase(
    private val api: ApiService,
) : ResultProducer<BonusesUseCase.Result>() {

    data class Result(
        val limit: Long,
        val url: String,
    )

    override fun produce(): io.reactivex.Single<Result> {
        val single = api
            .getBonusesBalance()
            .map { response ->
                BonusesResultMapper.mapToResult(response)
            }
        return single.synchronizeSingle()
    }

    object BonusesResultMapper {

        /**
         * Only limit and url are copied; no other response data reaches callers.
         */
        fun mapToResult(response: BonusesResponse): Result {
            return Result(
                limit = response.limit,
                url = response.url,
            )
        }
    }
}
