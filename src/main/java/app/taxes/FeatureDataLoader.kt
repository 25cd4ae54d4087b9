/*
 * Fetches one feature's data through ApiService, returning an Either whose fallback, via
 * recoverNullableSuspend, is a FeatureDataResponse holding null.
 */
package app.taxes

import api2.ApiService
import either.Either
import either.recoverNullableSuspend
import ru.syredex.android.common.network.response.FeatureDataResponse

class FeatureDataLoader(private val api: ApiService) {

    suspend fun loadFeatureData(featureId: Int): Either<Exception, FeatureDataResponse> {
        return api.getFeatureData(featureId)
            .recoverNullableSuspend { FeatureDataResponse(null) }
    }

}
