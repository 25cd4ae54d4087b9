/*
 * Fetches pull email content for a string parameter: it calls getPullEmailContent on the API, maps
 * the response to its Content, and applies observeOnMainThread before returning the Single.
 */
package app.stories.adapter

import api2.ApiService
import io.reactivex.Single
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import ru.syredex.android.common.network.response.Content
import ru.syredex.android.common.network.response.PullEmailContentResponse

class EmailContentUseCase(
    private val api: ApiService
): ParamResultProducer<String, Content>() {

    override fun produce(param: String): Single<Content> {
        return api.getPullEmailContent(param)
            .map(PullEmailContentResponse::content)
            .observeOnMainThread()
    }
}
