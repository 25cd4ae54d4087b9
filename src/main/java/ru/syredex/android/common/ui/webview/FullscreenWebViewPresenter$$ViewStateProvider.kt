/*
 * Gives moxy a new WebViewState each time it asks for the view state that
 * FullscreenWebViewPresenter's viewState calls go through.
 */
package ru.syredex.android.common.ui.webview

import app.web.WebViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FullscreenWebViewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WebViewState()

}
