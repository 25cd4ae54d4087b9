package app.loaders

import api2.ApiService
import app.common.synchronize
import app.usecase.ParamProducer

class MarkAsReadUseCase(
    private val apiService: ApiService,
) : ParamProducer<List<Int>>() {

    private fun callMarkAsRead(uids: List<Int>): io.reactivex.Completable {
        return apiService.disableVehicleNotifications(uids)
    }

    /**
     * The uid list goes to the api unchanged, and an empty list is not filtered out.
     */
    override fun execute(params: List<Int>): io.reactivex.Completable {
        val queryObservable = callMarkAsRead(params)
        return queryObservable.synchronize()
    }
}
