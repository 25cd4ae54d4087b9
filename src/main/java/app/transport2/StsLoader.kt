/*
 * Looks up the PTS record for a transport id in the database, then passes that record's id to the
 * API to get the organization linked to the car.
 */
package app.transport2

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.network.response.OrganizationByCarResponse
import app.usecase.ParamResultProducer

class StsLoader(
    private val apiService: ApiService,
    private val database: Database
) : ParamResultProducer<Long, OrganizationByCarResponse>() {

    override fun produce(params: Long) = loadEntity(params)

    private fun loadEntity(params: Long): Single<OrganizationByCarResponse> {
        return database.transportDao().getPtsByTransport(params)
            .map { requireNotNull(it).id }
            .flatMap { apiService.getOrganizationByCar(it) }
            .observeOnMainThread()
    }
}
