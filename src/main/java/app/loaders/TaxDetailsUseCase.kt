/*
 * Passes its string parameter straight to ApiService.restoreGalmelorVehicle and delivers the
 * resulting Completable's completion or error on the main thread.
 */
package app.loaders

import api2.ApiService
import io.reactivex.Completable
import app.common.observeOnMainThread
import app.usecase.ParamProducer

class TaxDetailsUseCase(private val apiService: ApiService) : ParamProducer<String>() {

    override fun produce(params: String): Completable {
        return apiService.restoreGalmelorVehicle(params)
            .observeOnMainThread()
    }
}
