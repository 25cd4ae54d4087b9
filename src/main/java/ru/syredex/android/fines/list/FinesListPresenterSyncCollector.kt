/*
 * Collects preload states for the presenter, routing each one by tab type and then possibly
 * clearing the loading indicator.
 */
package ru.syredex.android.fines.list

import app.profile4.FinePreloader.PreloadState
import kotlinx.coroutines.flow.FlowCollector
import ru.syredex.android.fines.pager.FineTabItem

internal class FinesListPresenterSyncCollector(
    private val presenter: FinesListPresenter,
) : FlowCollector<PreloadState?> {
    override suspend fun emit(e: PreloadState?) {
        // The ALL tab goes to onSyncStateChanged, CAR, DL and INN tabs go to onSyncStateUpdated,
        // and any other type is ignored.
        when (presenter.fineTabItem.type) {
            FineTabItem.Type.ALL -> presenter.onSyncStateChanged(e)
            FineTabItem.Type.CAR,
            FineTabItem.Type.DL,
            FineTabItem.Type.INN,
            -> presenter.onSyncStateUpdated(e)
            else -> Unit
        }
        // Checks getSyncState() after the routing call, not the emitted e, and clears loading only
        // when that state is Idle or Failed.
        if (!presenter.isPaymentSheetEnabled || presenter.isRedesignEnabled) {
            val syncState = presenter.getSyncState()
            if (syncState is PreloadState.Idle || syncState is PreloadState.Failed) {
                presenter.onLoadingChanged(false)
            }
        }
    }
}
