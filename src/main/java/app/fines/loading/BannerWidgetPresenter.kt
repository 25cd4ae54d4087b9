/*
 * Decides from two feature flags whether the fine-list banner is dismissed, loaded or left empty,
 * and publishes each outcome as a BannerState through a BehaviorSubject that starts at IdleState.
 * updateBanner is the entry point. refreshBanner acts only while the state is still IdleState, or
 * when force is set. Loading subscribes to the banner use case and turns its start, success and
 * error callbacks into Loading, Success, Empty or Error states. observeState hands the subject to
 * the view, which first receives the latest state.
 */
package app.fines.loading

import android.content.res.Resources
import analytics.AnalyticsTracker
import api2.NoBannerException
import app.common.UiUtils
import app.core.FeatureFlags
import app.loaders.BannerUseCase
import banner.BannerSlimItemVO
import ru.syredex.android.R

class BannerWidgetPresenter(
    private val getBannerWidgetByScreenUseCase: BannerUseCase,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    private val resources: Resources
) {
    /**
     * Holds the current request so that loadBanner can dispose the previous subscription before
     * starting another, keeping at most one load live.
     */
    private var bannerSubscription: io.reactivex.disposables.Disposable? = null
    private val stateSubject: io.reactivex.subjects.BehaviorSubject<BannerState> =
        io.reactivex.subjects.BehaviorSubject.createDefault(BannerState.IdleState)

    fun updateBanner(force: Boolean = false) {
        when {
            // Flag 12001 is checked first, so when both flags are on the banner is dismissed
            // rather than loaded.
            featureManager.hasFeature(12001) -> refreshBanner(force, dismissBanner = true)
            featureManager.hasFeature(460) -> refreshBanner(force, dismissBanner = false)
            else -> emitState(BannerState.EmptyState)
        }
    }

    private fun refreshBanner(force: Boolean, dismissBanner: Boolean) {
        // Any state other than IdleState, including LoadingState or a finished result, blocks the
        // refresh unless force is true.
        if (stateSubject.value is BannerState.IdleState || force) {
            if (dismissBanner) {
                dismissBanner()
            } else {
                loadBanner()
            }
        }
    }

    private fun dismissBanner() {
        showMessage(R.string.event_screen_banner_unsubscribed)
        emitState(BannerState.DismissedState)
    }

    private fun loadBanner() {
        bannerSubscription?.dispose()
        bannerSubscription = getBannerWidgetByScreenUseCase.produce(BannerUseCase.BannerPlacement.FINELIST)
            .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<BannerSlimItemVO>() {
                override fun onStart() {
                    emitState(BannerState.LoadingState)
                }

                override fun onSuccess(banner: BannerSlimItemVO) {
                    emitState(BannerState.Success(banner))
                    logBannerEvent(banner.label)
                }

                // NoBannerException ends in EmptyState; every other error becomes an Error state
                // carrying the throwable.
                override fun onError(e: Throwable) {
                    if (e is NoBannerException) {
                        emitState(BannerState.EmptyState)
                    } else {
                        emitState(BannerState.Error(e))
                    }
                    UiUtils.ignoreError(e)
                }
            })
    }

    private fun emitState(state: BannerState) {
        stateSubject.onNext(state)
    }

    private fun showMessage(messageRes: Int) {
        analyticsManager.trackScreen(messageRes)
    }

    private fun logBannerEvent(title: String?) {
        // A successful banner whose label is null is not logged.
        title?.let {
            analyticsManager.emitNamed(it, mapOf("value" to resources.getString(R.string.key_android_banner_android)))
        }
    }

    fun observeState(): io.reactivex.Flowable<BannerState> {
        // LATEST keeps only the newest state when a subscriber falls behind, which suits a stream
        // where only the current state matters.
        return stateSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }

    sealed class BannerState {
        object IdleState : BannerState()
        object LoadingState : BannerState()
        data class Success(val banner: BannerSlimItemVO) : BannerState()
        object EmptyState : BannerState()
        data class Error(val throwable: Throwable) : BannerState()
        object DismissedState : BannerState()
    }

}
