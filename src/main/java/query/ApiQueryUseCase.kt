package query

import api2.ApiService
import app.callback2.Single
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer

class ApiQueryUseCase (private val apiService: ApiService) : ParamResultProducer() {
    /**
     * The result must be a String. Any other value throws ClassCastException here.
     */
    override fun produce(result: Any?): Single<*> = executeWithParams(
        result as String
    )

    fun executeWithParams(params: String): Single<*> =
        apiService.getFullscreenStories(params).observeOnMainThread()
}
