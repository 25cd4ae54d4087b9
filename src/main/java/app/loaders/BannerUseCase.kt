/*
 * Turns a banner placement into one slim banner item. The placement's value goes to
 * getBannerWidgetsByScreen, BannerWidgetExtractor takes the widget from the response, and
 * BannerDataExtractor converts it with toItem before synchronizeSingle is applied.
 */
package app.loaders

import api2.ApiService
import api2.NoBannerException
import app.common.synchronizeSingle
import app.usecase.ParamResultProducer
import banner.BannerSlimItemVO
import ru.syredex.android.common.network.response.BannerWidgetByScreenResponse
import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget

class BannerUseCase(
    private val apiService: ApiService,
) : ParamResultProducer<BannerUseCase.BannerPlacement, BannerSlimItemVO>() {

    enum class BannerPlacement(
        val value: String,
    ) {
        /**
         * Each constant's value is the screen string sent to the API; for example, PREPAY sends
         * "prepay".
         */
        FINELIST("fineList"), PREPAY("prepay");
    }

    override fun produce(params: BannerPlacement): io.reactivex.Single<BannerSlimItemVO> {
        val queryObservable = apiService
            .getBannerWidgetsByScreen(params.value)
            .map { response ->
                BannerWidgetExtractor.extractWidget(response)
            }
            .map { widget ->
                BannerDataExtractor.extractData(widget)
            }
        return queryObservable.synchronizeSingle()
    }

    object BannerWidgetExtractor {

        fun extractWidget(response: BannerWidgetByScreenResponse): BannerSlimItemWidget {
            // A null widget throws NoBannerException, and because it is thrown inside map, the
            // Single fails with it.
            return response.widget ?: throw NoBannerException()
        }
    }

    object BannerDataExtractor {
        fun extractData(widget: BannerSlimItemWidget): BannerSlimItemVO {
            return widget.toItem()
        }
    }
}
