package app.loaders

import api2.ApiService
import app.common.synchronize
import app.usecase.ParamProducer

class MarkAsHiddenUseCase(
    private val apiService: ApiService,
) : ParamProducer<List<Int>>() {

    private fun callMarkAsHidden(uids: List<Int>): io.reactivex.Completable {
        return apiService.enableVehicleNotifications(uids)
    }

    /**
     * As in MarkAsReadUseCase, the uid list goes to the api as given, empty included.
     */
    override fun execute(params: List<Int>): io.reactivex.Completable {
        val queryObservable = callMarkAsHidden(params)
        return queryObservable.synchronize()
    }
}
