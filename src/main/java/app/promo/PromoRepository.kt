/*
 * Decides which promo, if any, to show for a feature. It loads the feature's data, follows its
 * sale placement group id to a placement request, and turns the response into a PromoType. A
 * missing id, an unsupported response or an error at either step ends as PromoType.None, paired
 * with the requested featureId.
 */
package app.promo

import api2.ApiService
import app.core.CrashlyticsLogger
import app.taxes.FeatureDataLoader
import either.Either
import either.flatMapSuspend
import either.map
import either.recoverToSuccess
import ru.syredex.android.common.network.response.SalePlacementDataResponse

class PromoRepository(
    private val api: ApiService,
    private val getWebViewFeatureDataUseCase: FeatureDataLoader,
    private val crashlyticsManager: CrashlyticsLogger,
) {

    suspend fun getPromoTypeWrapper(featureId: Int): Either<Exception, PromoTypeWrapper> =
        getWebViewFeatureDataUseCase.loadFeatureData(featureId = featureId)
            .flatMapSuspend {
                    featureData ->
                when (val groupId = featureData.salePlacementGroupId) {
                    // A feature without a placement group id gets no promo and makes no placement
                    // request.
                    null -> Either.Success<Exception, PromoType>(PromoType.None)
                    else -> loadPlacement(groupId.toInt())
                }
            }
            .recoverToSuccess(FallbackOnError)
            .map { PromoTypeWrapper(promoType = it, featureId = featureId) }

    private suspend fun loadPlacement(placementId: Int): Either<Exception, PromoType> {
        return api.selectSalePlacement(placementId)
            .map(::toPromoType)
    }

    private fun toPromoType(response: SalePlacementDataResponse): PromoType {
        // A missing display type gives None without logging.
        val type = response.displayType ?: return PromoType.None
        val placementType = PlacementType.fromValue(type)
        val isFullScreenValid = placementType == PlacementType.FULL_SCREEN &&
            response.url.isNullOrBlank().not()
        if (isFullScreenValid) return PromoType.FullScreen(response.url!!)
        val isDialogValid = placementType == PlacementType.DIALOG &&
            response.url.isNullOrBlank().not()
        if (isDialogValid) return PromoType.Dialog(response.url!!)
        // A banner needs a non-empty widget list, but its name may stay null.
        val hasBannerData = placementType == PlacementType.BANNER &&
            response.bannerData.isNullOrEmpty().not()
        if (hasBannerData) return PromoType.Banner(response.bannerData!!, response.name)
        // Reached for unrecognised display types, which map to NONE, and for known types missing
        // their data, e.g. "modal" with a blank url.
        crashlyticsManager.sendErrorToFirebase(IllegalStateException("Not supported promo type: $response"), true)
        return PromoType.None
    }

    private object FallbackOnError : (Exception) -> PromoType {
        override fun invoke(error: Exception) = toFallback(error)
        private fun toFallback(error: Exception) = PromoType.None
    }

    data class PromoTypeWrapper(val promoType: PromoType, val featureId: Int)

    sealed class PromoType {
        object None : PromoType()
        data class Dialog(val url: String) : PromoType()
        data class FullScreen(val url: String) : PromoType()
        data class Banner(val widgets: List<*>, val name: String?) : PromoType()
    }

    private enum class PlacementType(val value: String) {
        FULL_SCREEN("fullscreen"), DIALOG("modal"), BANNER("banner"), NONE("");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Modal" maps to NONE.
             */
            fun fromValue(value: String): PlacementType =
                entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
