/*
 * Supplies a fresh ScreenViewState as the Moxy view state behind ReceiptPresenter's view commands.
 */
package ru.syredex.android.receipt

import app.documents.view.ScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ScreenViewState()
}
