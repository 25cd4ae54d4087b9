package ru.syredex.android.common.ui.activity

import app.browser.BrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TrustedWebViewPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new BrowserViewState is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        BrowserViewState()
}
