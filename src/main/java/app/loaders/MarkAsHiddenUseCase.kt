/*
 * Passes the given uid list unchanged to apiService.enableVehicleNotifications and returns that
 * Completable after observeOnMainThread.
 */
package app.loaders

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ParamProducer

class MarkAsHiddenUseCase(
    private val apiService: ApiService,
) : ParamProducer<List<String>>() {

    private fun callMarkAsHidden(uids: List<String>): io.reactivex.Completable {
        return apiService.enableVehicleNotifications(uids)
    }

    override fun produce(params: List<String>): io.reactivex.Completable {
        val queryObservable = callMarkAsHidden(params)
        return queryObservable.observeOnMainThread()
    }
}
