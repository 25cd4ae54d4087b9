/*
 * Loads promo data for several placements in parallel and turns it into feed entries sorted by
 * featureId. Each placement is fetched concurrently. Successful results are collected, and
 * failures are sent to the crash logger and dropped. On the io dispatcher, each collected wrapper
 * becomes a PromoData. A banner's action widgets are converted to items and passed through
 * markItemsAndTrack, which flags them and emits one analytics event per label.
 */
package ru.syredex.android.feed

import analytics.AnalyticsTracker
import banner.BannerBlockVO
import banner.BannerImageItemVO
import banner.BannerItem
import app.core.CrashlyticsLogger
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import either.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.promo.PromoRepository
import ru.syredex.android.feed.widget.base.ActionWidget

class FeedViewObjectsLoader(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val getPromoDataUseCase: PromoRepository,
    private val analyticsManager: AnalyticsTracker,
    private val crashlyticsManager: CrashlyticsLogger,
) {

    /**
     * The result has one entry per successful fetch, not per placement id, so it is empty when
     * placementIds is empty or every fetch fails.
     */
    suspend fun loadFeed(placementIds: List<Int>): List<PromoData> = coroutineScope {
        val datas = mutableListOf<PromoRepository.PromoTypeWrapper>()
        placementIds.map { placementId ->
            async {
                when (val r = getPromoDataUseCase.getPromoTypeWrapper(placementId)) {
                    is Either.Success -> datas += r.success
                    is Either.Failure -> crashlyticsManager.sendErrorToFirebase(r.failure, true)
                }
            }
        }.awaitAll()

        withContext(coroutineDispatcherProvider.io) {
            // Dialog and fullScreen come from the whole batch, so every entry carries the same
            // first Dialog and first FullScreen, whatever its own type. Non-banner entries get no
            // view objects.
            datas.map { promoTypeWrapper ->
                val banner = promoTypeWrapper.promoType as? PromoRepository.PromoType.Banner
                PromoData(
                    viewObjects = banner
                        ?.widgets
                        ?.filterIsInstance<ActionWidget>()
                        ?.map {
                            // Marking and tracking happen here, so they repeat for every widget
                            // each time loadFeed runs.
                            markItemsAndTrack(it.toItem())
                        }
                        ?: emptyList(),
                    featureId = promoTypeWrapper.featureId,
                    // may be null
                    name = banner?.name,
                    dialog = datas.firstOrNull { it.promoType is PromoRepository.PromoType.Dialog }
                        ?.promoType as? PromoRepository.PromoType.Dialog,
                    fullScreen = datas.firstOrNull { it.promoType is PromoRepository.PromoType.FullScreen }
                        ?.promoType as? PromoRepository.PromoType.FullScreen,
                )
            }.sortedWith(FeatureIdComparator())
        }

    }

    /**
     * Returns the same object it receives. Only BannerBlockVO inputs are changed: BannerItem
     * children get rendered set and BannerImageItemVO children get clicked set, and each sends its
     * label. Any other child type yields null, which sendAnalyticsEvent ignores.
     */
    private fun markItemsAndTrack(o: Any): Any {
        if (o is BannerBlockVO) {
            o.items.forEach {
                sendAnalyticsEvent(
                    when (it) {
                        is BannerItem -> {
                            it.rendered = true
                            it.label
                        }
                        is BannerImageItemVO -> {
                            it.clicked = true
                            it.label
                        }
                        else -> {
                            null
                        }
                    }
                )
            }
        }
        return o
    }

    data class PromoData(
        val viewObjects: List<Any?>,
        val featureId: Int,
        val name: String?,
        val dialog: PromoRepository.PromoType.Dialog?,
        val fullScreen: PromoRepository.PromoType.FullScreen?,
    )

    /**
     * Sorts ascending by featureId, for example 3, 1, 2 becomes 1, 2, 3. Because sortedWith is
     * stable, entries with equal featureId keep the order in which they were appended to datas.
     */
    class FeatureIdComparator : Comparator<PromoData> {

        override fun compare(r1: PromoData, r2: PromoData) =
            compareValues(r1.featureId, r2.featureId)
    }

    /**
     * A null label emits no event.
     */
    private fun sendAnalyticsEvent(url: String?) {
        url?.let {
            analyticsManager.emitNamed(it)
        }
    }
}
