/*
 * Loads fullscreen stories through ApiService for a string parameter. produce passes its argument
 * unchanged to executeWithParams, so both entry points make the same getFullscreenStories request
 * and route it through observeOnMainThread.
 */
package query

import api2.ApiService
import io.reactivex.Single
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import ru.syredex.android.common.network.response.FullscreenStoriesResponse

class ApiQueryUseCase (private val apiService: ApiService) : ParamResultProducer<String, FullscreenStoriesResponse>() {
    /**
     * The source names the stories to load.
     */
    override fun produce(result: String): Single<FullscreenStoriesResponse> = executeWithParams(
        result
    )

    fun executeWithParams(params: String): Single<FullscreenStoriesResponse> =
        apiService.getFullscreenStories(params).observeOnMainThread()
}
