/*
 * Passes the given uid list unchanged to apiService.disableVehicleNotifications and returns that
 * Completable after observeOnMainThread.
 */
package app.loaders

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ParamProducer

class MarkAsReadUseCase(
    private val apiService: ApiService,
) : ParamProducer<List<String>>() {

    private fun callMarkAsRead(uids: List<String>): io.reactivex.Completable {
        return apiService.disableVehicleNotifications(uids)
    }

    override fun produce(params: List<String>): io.reactivex.Completable {
        val queryObservable = callMarkAsRead(params)
        return queryObservable.observeOnMainThread()
    }
}
