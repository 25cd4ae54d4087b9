/*
 * Chooses between the prepay screen and the fines list. On first attach it caches feature 298,
 * emits a loading message and subscribes to the preloader's state flow. A Complete state triggers
 * loading fines and orders. The result opens prepay with the collected fine and order ids when
 * anything qualifies, and the empty state otherwise. Errors from either stream also lead to the
 * empty state.
 */
package ru.syredex.android.registration.inner.preload

import analytics.AnalyticsTracker
import app.core.FeatureFlags
import app.fines.FineOrderGroups
import app.fines.tabs.FineTabsLoader
import app.format.AmountFormatter
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import app.prepay.PrepayView
import app.profile4.FinePreloader
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import kotlinx.coroutines.rx2.asFlowable

class FinesPreloadPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val fineSyncModel: FinePreloader,
    private val finesModel: FineTabsLoader,
    private val stringProvider: AmountFormatter
) : BasePresenter<PrepayView>() {

    /**
     * Set in onFirstViewAttach before syncing starts, so loadFines sees the flag; it stays false
     * until then.
     */
    private var featureEnabled = false

    private fun loadFines() {
        subscribeSingle(
            finesModel.loadFinesAndOrders(),
            object : DisposableSingleObserver<FineOrderGroups>() {
                override fun onSuccess(items: FineOrderGroups) {
                    // For example, with no unpaid items but some accrual items, prepay opens only
                    // when the flag is on; otherwise the empty state is shown.
                    val hasNotSpecialFines = items.hasUnpaidItems() || (featureEnabled && items.hasAccrualItems())
                    if (hasNotSpecialFines) {
                        showItems(items)
                    } else {
                        showEmptyState()
                    }
                }

                override fun onError(e: Throwable) {
                    showEmptyState()
                }
            }
        )
    }

    private fun showEmptyState() {
        showMessage(R.string.user_reg_done_no_ads)
        viewState.openFinelistScreen()
    }

    private fun showItems(items: FineOrderGroups) {
        // Feature 298 adds accrual fines and pending orders to the lists
        val accrualsEnabled = featureManager.hasFeature(298)
        val paidAccrualIds = if (accrualsEnabled) {
            items.additionalAccrualFines.map { it.fineId }
        } else {
            emptyList()
        }
        val pendingOrderIds = if (accrualsEnabled) {
            items.pendingOrders.map { it.id }
        } else {
            emptyList()
        }

        // Unpaid fine ids come first, then accrual ids. With the feature off, both extra lists are
        // empty, so only unpaid fines and expired orders are passed.
        val finesIds = items.unpaidFines.map { it.fineId } + paidAccrualIds
        val ordersIds = items.expiredOrders.map { it.id } + pendingOrderIds

        showMessage(R.string.user_reg_done_show_ads)
        viewState.openPrepayScreen(
            finesIds,
            stringProvider.getString(R.string.prepay_fines_description),
            ordersIds
        )
    }

    private fun syncFines() {
        subscribeFlowable(
            fineSyncModel.getStateAsFlow().asFlowable(),
            object : DisposableSubscriber<FinePreloader.PreloadState>() {
                override fun onComplete() {}

                override fun onNext(syncResult: FinePreloader.PreloadState) {
                    // Other states are ignored; each Complete emission starts a new load.
                    if (syncResult is FinePreloader.PreloadState.Complete) {
                        loadFines()
                    }
                }

                override fun onError(e: Throwable) {
                    showEmptyState()
                }
            }
        )
    }

    private fun showMessage(messageRes: Int) {
        // The resource id goes to the analytics tracker as is; nothing is displayed here.
        analyticsManager.emit(messageRes)
    }

    override fun onFirstViewAttach() {
        featureEnabled = featureManager.hasFeature(298)
        syncFines()
        showMessage(R.string.user_reg_loading)
    }
}
