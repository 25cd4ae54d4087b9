/*
 * Adapts the gas-station extra-info API call to a Number-keyed producer: produce truncates the
 * route to a Long id, and fetchById passes the call through observeOnMainThread.
 */
package app.meldetro.view

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationExtraInfoResponse

class ApiRequestMapper(private val api: ApiService) : ParamResultProducer<Number, GasStationExtraInfoResponse>() {

  override fun produce(route: Number): Single<GasStationExtraInfoResponse> = fetchById(route.toLong())

  fun fetchById(id: Long) = api.getGasStationExtraInfo(id).observeOnMainThread()

}
