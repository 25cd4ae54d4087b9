package app.meldetro.view

import api2.ApiService
import app.callback2.Single
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer

class ApiRequestMapper(private val api: ApiService) : ParamResultProducer<Number, Single<*>>() {

  /**
   * toLong truncates fractional routes, e.g. 12.9 fetches id 12.
   */
  override fun produce(route: Number): Single<*> = fetchById(route.toLong())

  fun fetchById(id: Long) = api.getGasStationExtraInfo(id).observeOnMainThread()

}
