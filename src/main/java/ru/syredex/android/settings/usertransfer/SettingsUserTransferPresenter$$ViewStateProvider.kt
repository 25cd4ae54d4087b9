package ru.syredex.android.settings.usertransfer

import app.transfer.TransferCodeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new TransferCodeViewState each time one is requested.
 */
open class `SettingsUserTransferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TransferCodeViewState()
}
