/*
 * Loads promo content for a listener that supplies banner ids, then routes the results. attach
 * wires the presenter and listener to each other, so it must come before any other call. For each
 * id, a concurrent load checks the feature flag, fetches the promo type and adds the result to one
 * of three shared lists. Once every load finishes, the banners are delivered. The first
 * full-screen URL and the first pin code are then offered to the listener, with the navigator as
 * fallback. Having more than one of either is reported. Widget clicks follow the same pattern: the
 * listener gets the first chance, then the navigator.
 */
package ru.syredex.android.common.promo

import analytics.AnalyticsTracker
import android.os.Bundle
import banner.BannerBlockVO
import banner.BannerImageItemVO
import banner.BannerItem
import app.core.CrashlyticsLogger
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.widget.AdListItem
import moxy.MvpView
import navigation.Navigator.CommonNavigator
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import app.promo.PromoRepository
import app.promo.PromoRepository.PromoType
import either.Either
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.feed.BatchFetcher
import common.startsWithHttp
import app.common.logMessage
import ru.syredex.android.feed.widget.base.ActionWidget

class PromoDataPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val featureManager: FeatureFlags,
    private val getPromoDataUseCase: PromoRepository,
    private val saveShowPromoBannersUseCase: BatchFetcher,
    private val navigator: CommonNavigator,
    private val analyticsManager: AnalyticsTracker,
    private val crashlyticsManager: CrashlyticsLogger
) : BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider), PromoBannersProducer {

    companion object {

        /**
         * Returns the same presenter so the call can be chained. Without it, promoDataReceiver is
         * uninitialized and any access throws.
         */
        fun PromoDataPresenter.attach(promoDataReceiver: PromoBannersListener): PromoDataPresenter {
            return apply {
                this.promoDataReceiver = promoDataReceiver
                promoDataReceiver.setProducer(this)
            }
        }
    }

    lateinit var promoDataReceiver: PromoBannersListener

    @SuppressWarnings("LongMethod", "ComplexMethod")
    override fun loadPromoData() {
        // With no ids, nothing is launched and the listener receives no setBanners call.
        if (promoDataReceiver.bannerIds().isEmpty()) {
            logMessage(3, "bannerIds is null, skip")
            return
        }

        // The three lists collect results from every runBannerLoad call and are read only after
        // awaitAll.
        val banners = mutableListOf<PromoBanner>()

        val promoDialogs = mutableListOf<String>()

        val promoPinCodes = mutableListOf<String>()

        presenterScope.launch {

            promoDataReceiver.bannerIds().map { generateId ->
                async {
                    runBannerLoad(generateId.toInt(), banners, promoDialogs, promoPinCodes)
                }
            }.awaitAll()
            // This is called even when every id was skipped or failed, in which case the list is
            // empty.
            promoDataReceiver.setBanners(banners)

            // Show only first promo dialog / full screen
            val promoDialog = promoDialogs.firstOrNull()
            if (promoDialog != null && !promoDataReceiver.handlePromoDialog(promoDialog)) {
                // Opens the promo page full screen in the app's web view.
                navigator.openZenneRo(promoDialog)
            }
            val promoPinCode = promoPinCodes.firstOrNull()
            // Like the dialog case, a false return from the listener makes the navigator open the
            // pin-code URL as a receipt.
            if (promoPinCode != null && !promoDataReceiver.handlePinCode(promoPinCode)) {
                navigator.openReceipt(promoPinCode)
            }
            // Формируем исключение, если получено больше одного диалога или инструкции
            // с кодом доступа при получении данных рекламных баннеров
            if (promoPinCodes.size > 1 || promoDialogs.size > 1) {
                // For example, if two ids resolve to FullScreen, the first is shown and this error
                // is sent with the full id list.
                crashlyticsManager.sendErrorToFirebase(
                    IllegalStateException("Not correct configuration for features: ${promoDataReceiver.bannerIds()}"),
                    true
                )
            }
        }
    }

    private suspend fun runBannerLoad(
        typedBannerId: Int,
        banners: MutableList<PromoBanner>,
        promoDialogs: MutableList<String>,
        promoDialogsPinCodes: MutableList<String>
    ) {

        // An id whose feature is off is skipped silently and adds nothing to any list.
        if (!featureManager.hasFeatureSuspend(typedBannerId)) return

        when (val result = getPromoDataUseCase.getPromoTypeWrapper(typedBannerId)) {
            is Either.Failure -> {
                // A failure adds no entry; the other ids keep loading.
                crashlyticsManager.sendErrorToFirebase(result.failure, true)
            }
            is Either.Success -> {
                when (val promoType = result.success.promoType) {
                    is PromoType.Banner -> {
                        // Each item is marked and tracked before the banner is built, so analytics
                        // events fire during loading, not when the banner is displayed.
                        val actionWidgets = promoType.widgets.filterIsInstance<ActionWidget>()
                        val items = actionWidgets.map {
                            it.toItem().markBannersShown()
                        }
                        banners.add(PromoBanner(typedBannerId, items))
                        promoType.saveShownBannerText()
                    }
                    is PromoType.FullScreen -> promoDialogs.add(promoType.url)
                    is PromoType.Dialog -> promoDialogsPinCodes.add(promoType.url)
                    PromoType.None -> Unit
                }
            }
        }
    }


    private fun PromoType.Banner.saveShownBannerText() {
        // A null or empty name saves nothing; otherwise the name is passed as a single-element
        // list.
        val bannerText = name ?: ""
        if (bannerText.isNotEmpty()) {
            saveShowPromoBannersUseCase.fetchAll(listOf(bannerText))
        }
    }

    /**
     * apply returns the receiver unchanged, so anything that is not a BannerBlockVO passes through
     * untouched.
     */
    private fun Any?.markBannersShown() = apply {
        if (this is BannerBlockVO) {
            items.forEach { bannerItem ->
                val label = when (bannerItem) {
                    is BannerItem -> {
                        bannerItem.rendered = true
                        bannerItem.label
                    }
                    is BannerImageItemVO -> {
                        bannerItem.clicked = true
                        bannerItem.label
                    }
                    else -> return@forEach
                }
                // Items of other types skip this via return@forEach, and a null label emits no
                // event.
                trackBannerEvent(label)
            }
        }
    }

    private fun trackBannerEvent(label: String?) {
        label?.let {
            analyticsManager.emitNamed(it)
        }
    }

    override fun onWidgetClick(item: Any, params: Bundle) {
        when (item) {
            is AdListItem -> {
                // A missing key yields the empty default, and a blank value is ignored. An
                // http-prefixed value is treated as a web link and opened as a receipt; any other
                // value is treated as a deep link. Items other than AdListItem are ignored.
                val callback = params.getString("widget_action", "")!!
                if (callback.isNotBlank()) {
                    if (callback.startsWithHttp()) {
                        if (!promoDataReceiver.handleWebLink(callback)) {
                            navigator.openReceipt(callback)
                        }
                    } else {
                        if (!promoDataReceiver.handleDeepLink(callback)) {
                            navigator.openUserNotifications(callback)
                        }
                    }
                }
            }
        }
    }
}
