package ru.syredex.android.registration.inner.transfer.process

import app.transfer.ui.TransferProcessViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new TransferProcessViewState each time one is requested.
 */
open class `UserTransferProcessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TransferProcessViewState()
}
